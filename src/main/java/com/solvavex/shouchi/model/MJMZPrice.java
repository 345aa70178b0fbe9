/*
 * Holds one tier as a nullable Long Sid, a String mid and two doubles, startamount and
 * discountamount, which read 0.0 after the no-argument constructor.
 */
package com.solvavex.shouchi.model;

/**
 * 满减满折的金额阶梯 (detailInfo)
 */
public class MJMZPrice {

    private Long Sid;
    private String mid;
    /**
     * No order between the two amounts is enforced. For instance, startamount 100.0 with
     * discountamount 150.0 is stored as given, and nothing here sorts tiers that share a mid.
     */
    private double startamount;
    private double discountamount;

    public MJMZPrice(Long Sid, String mid, double startamount, double discountamount) {
        this.Sid = Sid;
        this.mid = mid;
        this.startamount = startamount;
        this.discountamount = discountamount;
    }

    public MJMZPrice() {
    }

    public Long getSid() {
        return Sid;
    }

    public void setSid(Long Sid) {
        this.Sid = Sid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public double getStartamount() {
        return startamount;
    }

    public void setStartamount(double startamount) {
        this.startamount = startamount;
    }

    public double getDiscountamount() {
        return discountamount;
    }

    public void setDiscountamount(double discountamount) {
        this.discountamount = discountamount;
    }
}
