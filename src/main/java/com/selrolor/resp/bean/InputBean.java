/*
 * Input for a purchase request: a type, credit amounts, a quota switch, the products and a
 * UseBalanceBean choosing which balances to draw from. All fields stay null or 0 until their
 * setters run.
 */
package com.selrolor.resp.bean;

import java.util.List;

public class InputBean {
    private int type;
    private CreditBean credit;
    private int useQuota;
    private List<InputProductBean> products;
    /**
     * Null unless set; UseBalanceBean's own defaults apply only once an instance is created and
     * passed in.
     */
    private UseBalanceBean useBalance;

    public UseBalanceBean getUseBalance() {
        return useBalance;
    }

    public void setUseBalance(UseBalanceBean useBalance) {
        this.useBalance = useBalance;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CreditBean getCredit() {
        return credit;
    }

    public void setCredit(CreditBean credit) {
        this.credit = credit;
    }

    public List<InputProductBean> getProducts() {
        return products;
    }

    public void setProducts(List<InputProductBean> products) {
        this.products = products;
    }

    public int getUseQuota() {
        return useQuota;
    }

    public void setUseQuota(int useQuota) {
        this.useQuota = useQuota;
    }
}
