/*
 * Plain holder of two int values and a grade name string, each with a getter and setter.
 */
package com.selrolor.bean.net;

public class UserAgentBean {
    private int agent;
    private String gradeName;
    /**
     * Unset ints read as 0 and gradeName reads as null, because no constructor or initializer sets
     * them.
     */
    private int upgradable;

    public int getAgent() {
        return agent;
    }

    public void setAgent(int agent) {
        this.agent = agent;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public int getUpgradable() {
        return upgradable;
    }

    public void setUpgradable(int upgradable) {
        this.upgradable = upgradable;
    }
}
