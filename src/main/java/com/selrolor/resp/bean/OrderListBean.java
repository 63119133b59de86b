/*
 * Read-only id and product list with an int state.
 */
package com.selrolor.resp.bean;

import com.selrolor.bean.net.ProductsBean;
import java.util.List;

public class OrderListBean {
    private String id;
    private int state;
    private List<ProductsBean> products;

    public String getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    /**
     * state is the only writable field, so an instance's state can be updated in place while the
     * products list is left untouched.
     */
    public void setState(int state) {
        this.state = state;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }
}
