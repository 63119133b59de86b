// Stand-in for the android-pickers library: what provinces, cities and counties share, their name.
package cn.addapp.pickers.entity;

public abstract class Area {
    private String areaName;

    public String getAreaName() {
        return areaName;
    }
}
