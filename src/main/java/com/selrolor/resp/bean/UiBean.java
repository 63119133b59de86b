/*
 * UI layout root with a home section and a personal section. Home reaches the bottom component
 * through HomeBean, so getHome().getBottomComp().getNavs() walks three levels, and any of them may
 * be null.
 */
package com.selrolor.resp.bean;

public class UiBean {
    private HomeBean home;
    private PersonalBean personal;

    public HomeBean getHome() {
        return home;
    }

    public void setHome(HomeBean home) {
        this.home = home;
    }

    public PersonalBean getPersonal() {
        return personal;
    }

    public void setPersonal(PersonalBean personal) {
        this.personal = personal;
    }

    /**
     * Static nested holder for the home section's single bottom component.
     */
    public static class HomeBean {
        private BottomCompBean bottomComp;

        public BottomCompBean getBottomComp() {
            return bottomComp;
        }

        public void setBottomComp(BottomCompBean bottomComp) {
            this.bottomComp = bottomComp;
        }


    }
}
