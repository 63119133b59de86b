/*
 * Finance summary of four int amounts, two balances and two income totals. The class sets no
 * relation between them, so the withdrawable balance is not checked against the balance, nor
 * today's income against the total.
 */
package com.selrolor.resp.bean;

public class FinaceOverAllBean {

    //余额
    private int balance;
    //可提现余额
    private int entBalance;
    //今日收益
    private int todayIncome;
    //总收益
    private int totalIncome;

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getEntBalance() {
        return entBalance;
    }

    public void setEntBalance(int entBalance) {
        this.entBalance = entBalance;
    }

    public int getTodayIncome() {
        return todayIncome;
    }

    public void setTodayIncome(int todayIncome) {
        this.todayIncome = todayIncome;
    }

    public int getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(int totalIncome) {
        this.totalIncome = totalIncome;
    }
}
