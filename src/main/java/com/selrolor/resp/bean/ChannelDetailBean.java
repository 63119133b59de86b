/*
 * Wraps a single nested DataBean that holds a title, an image, an intro, a purchase count and a
 * price, all read-only.
 */
package com.selrolor.resp.bean;

public class ChannelDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Static nested class, so it can be created without an outer instance. Until they are
     * assigned, buyNum is 0, price is 0.0 and the strings are null.
     */
    public static class DataBean {
        private String title;
        private String img;
        private String intro;
        private int buyNum;
        private double price;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getIntro() {
            return intro;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public double getPrice() {
            return price;
        }
    }
}
