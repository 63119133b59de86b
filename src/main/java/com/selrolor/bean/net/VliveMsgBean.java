package com.selrolor.bean.net;

/**
 * Models a message with a type string, a sender and a payload, using two nested static classes.
 * Inside this class PayloadBean means the nested one, not the top-level PayloadBean in this
 * package.
 */
public class VliveMsgBean {
    private String type;
    private SenderBean sender;
    /**
     * Resolves to the nested VliveMsgBean.PayloadBean below, because a member class shadows a
     * same-named top-level class.
     */
    private PayloadBean payload;

    public String getType() {
        return type;
    }

    public SenderBean getSender() {
        return sender;
    }

    public PayloadBean getPayload() {
        return payload;
    }

    /**
     * Sender identity made of uid, nick and avatar strings.
     */
    public static class SenderBean {
        private String uid;
        private String nick;
        private String avatar;

        public String getUid() {
            return uid;
        }

        public String getNick() {
            return nick;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    public static class PayloadBean {
        private String text;
        /**
         * Amount is an int that is 0 when absent.
         */
        private int amount;

        public String getText() {
            return text;
        }

        public int getAmount() {
            return amount;
        }
    }
}
