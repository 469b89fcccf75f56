/*
 * Summary values for an opportunity list: a total count, a total expected money amount and a
 * success percentage held as an int. The values are set either through the full constructor or
 * through setters.
 */
package com.dalrinor.crm2.sale.model.bean;

public class BizChanceListTotalModel {
    private int chanceTotalCount;//商机总数
    private double businessMoney;//预计成交总金额
    /**
     * Whole-number percentage, so a fraction such as 2 of 3 must be rounded or truncated before it
     * is stored.
     */
    private int winPercent;//成功率

    /**
     * Leaves all three values at zero.
     */
    public BizChanceListTotalModel() {
    }

    public double getBusinessMoney() {
        return businessMoney;
    }

    public int getChanceTotalCount() {
        return chanceTotalCount;
    }

    public int getWinPercent() {
        return winPercent;
    }

    public void setBusinessMoney(double businessMoney) {
        this.businessMoney = businessMoney;
    }

    public void setChanceTotalCount(int chanceTotalCount) {
        this.chanceTotalCount = chanceTotalCount;
    }

    public void setWinPercent(int winPercent) {
        this.winPercent = winPercent;
    }

    @Override
    public String toString() {
        return "BizTotalBean{" +
                "chanceCount=" + chanceTotalCount +
                ", stageTotalCount=" + businessMoney +
                ", winPercent=" + winPercent +
                '}';
    }

    /**
     * Sets all three values at once; no range check is made, so a percentage above 100 or below 0
     * is stored as given.
     */
    public BizChanceListTotalModel(int chanceTotalCount, double businessMoney, int winPercent) {
        this.chanceTotalCount = chanceTotalCount;
        this.businessMoney = businessMoney;
        this.winPercent = winPercent;
    }
}
