/*
 * Point status for a checkout: all six values are ints that start at 0. Nothing ties them
 * together, so an available count above the balance, or a negative deduction, passes through
 * unchanged.
 */
package com.selrolor.resp.bean;

public class PointInfoBean {
    /**
     * A flag held as an int, so any value set here is kept as is, not only 0 or 1.
     */
    private int enabled;//	是否允许使用积分
    private int balance;//	积分余额
    private int available;//	可用积分
    private int deduction;//	抵扣金额
    private int minThreshold;//	最小使用阈值
    private int bonus;//	赠送额外积分

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public int getDeduction() {
        return deduction;
    }

    public void setDeduction(int deduction) {
        this.deduction = deduction;
    }

    public int getMinThreshold() {
        return minThreshold;
    }

    public void setMinThreshold(int minThreshold) {
        this.minThreshold = minThreshold;
    }

    public int getBonus() {
        return bonus;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }
}
