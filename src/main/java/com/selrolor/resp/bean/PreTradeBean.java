/*
 * Pre-trade summary of an order before payment: int amounts, point usage, credit, products, user,
 * state, and flags for type, pay type and delivery. The bean only stores values. It does not
 * compute payAmount from totalAmount, paidAmount, deliveryAmount or the point deduction, so the
 * getters return whatever the source supplied. Every int starts at 0 and every object field at
 * null until set.
 */
package com.selrolor.resp.bean;

import java.util.List;

public class PreTradeBean {
    private int type;//类型
    private UsePointBean usePoint;
    /**
     * mediaId is an int here, unlike the String ids in other beans, so it cannot hold a
     * non-numeric id.
     */
    private int mediaId;
    private int depositAmount;//	支付押金金额
    private int refundAmount;//	退款金额
    private int needDelivery;//	是否需要第三方发货
    private int settlementAmount;//	收货退所需总金额
    private int totalAmount;//	课程总金额
    /**
     * Held apart from totalAmount and paidAmount; for example, a total of 100 and 30 already paid
     * does not make this 70 unless the source sets it so.
     */
    private int payAmount;//	本次需要支付金额
    private int payType;//	支付类型
    private int paidAmount;//	已付金额
    /**
     * Products here are PreProductsBean, not the InputProductBean list used by InputBean.
     */
    private List<PreProductsBean> products;
    private CreditBean credit;
    private int deliveryAmount;//	运费
    /**
     * No range is defined for state; any int is accepted.
     */
    private int state;
    /**
     * UserBean comes from this same package, not from the net-layer user beans used by the
     * response classes.
     */
    private UserBean user;


    public int getMediaId() {
        return mediaId;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getSettlementAmount() {
        return settlementAmount;
    }

    public void setSettlementAmount(int settlementAmount) {
        this.settlementAmount = settlementAmount;
    }

    public int getDeliveryAmount() {
        return deliveryAmount;
    }

    public void setDeliveryAmount(int deliveryAmount) {
        this.deliveryAmount = deliveryAmount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public UsePointBean getUsePoint() {
        return usePoint;
    }

    public void setUsePoint(UsePointBean usePoint) {
        this.usePoint = usePoint;
    }

    public int getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(int depositAmount) {
        this.depositAmount = depositAmount;
    }

    public int getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(int refundAmount) {
        this.refundAmount = refundAmount;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getNeedDelivery() {
        return needDelivery;
    }

    public void setNeedDelivery(int needDelivery) {
        this.needDelivery = needDelivery;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(int paidAmount) {
        this.paidAmount = paidAmount;
    }

    public CreditBean getCredit() {
        return credit;
    }

    public void setCredit(CreditBean credit) {
        this.credit = credit;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public List<PreProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<PreProductsBean> products) {
        this.products = products;
    }
}
