/*
 * Price data for member grades: an int freeForAll value and a list of ItemsBean entries, each
 * holding a grade id, a price and a name. The list is stored and returned by reference and stays
 * null until setItems is called.
 */
package com.selrolor.resp.bean.ui;

import java.util.List;

public class MemberPriceBean {

    private int freeForAll;
    private List<ItemsBean> items;

    public int getFreeForAll() {
        return freeForAll;
    }

    public void setFreeForAll(int freeForAll) {
        this.freeForAll = freeForAll;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {

        private String gradeId;
        /**
         * Boxed Double, so price stays null when never set, and unboxing it into a double would
         * then throw NullPointerException.
         */
        private Double price;
        private String memName;

        public String getGradeId() {
            return gradeId;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public String getMemName() {
            return memName;
        }

        public void setMemName(String memName) {
            this.memName = memName;
        }
    }
}
