/*
 * Holds a String a and a PBean p, both read-only. PBean bundles an id, text, nick, an int amount
 * and a UserSessionBean user.
 */
package com.selrolor.resp;

import com.selrolor.bean.net.UserSessionBean;

public class ImSendMsgBean {
    private String a;
    private PBean p;

    public String getA() {
        return a;
    }

    public PBean getP() {
        return p;
    }

    /**
     * Static nested, so a PBean can exist without an enclosing ImSendMsgBean instance.
     */
    public static class PBean {
        private String id;
        private String text;
        private String nick;
        private int amount;
        private UserSessionBean user;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public String getNick() {
            return nick;
        }

        public int getAmount() {
            return amount;
        }

        public UserSessionBean getUser() {
            return user;
        }
    }
}
