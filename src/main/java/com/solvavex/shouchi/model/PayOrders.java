/*
 * Records one payment entry as a Long Sid, six Strings and two doubles, amount and zlAmount. The
 * class holds no reference to an Orders object; any pairing depends on the String values the
 * caller stores. It neither sums amounts nor relates the two doubles to each other.
 */
package com.solvavex.shouchi.model;

/**
 * 销售单的支付明细
 */
public class PayOrders {

    private Long Sid;
    private String no;
    private String name;
    private String type;
    /**
     * amount and zlAmount are primitive doubles, so an unset value reads as 0.0 rather than null
     * and cannot be told apart from a real zero.
     */
    private double amount;
    private double zlAmount;
    private String obj1;
    private String obj2;
    private String obj3;

    /**
     * Copies the nine arguments into their fields in order, with no checks.
     */
    public PayOrders(Long Sid, String no, String name, String type, double amount, double zlAmount, String obj1, String obj2, String obj3) {
        this.Sid = Sid;
        this.no = no;
        this.name = name;
        this.type = type;
        this.amount = amount;
        this.zlAmount = zlAmount;
        this.obj1 = obj1;
        this.obj2 = obj2;
        this.obj3 = obj3;
    }

    public PayOrders() {
    }

    public Long getSid() {
        return Sid;
    }

    public void setSid(Long Sid) {
        this.Sid = Sid;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getZlAmount() {
        return zlAmount;
    }

    public void setZlAmount(double zlAmount) {
        this.zlAmount = zlAmount;
    }

    public String getObj1() {
        return obj1;
    }

    public void setObj1(String obj1) {
        this.obj1 = obj1;
    }

    public String getObj2() {
        return obj2;
    }

    public void setObj2(String obj2) {
        this.obj2 = obj2;
    }

    public String getObj3() {
        return obj3;
    }

    public void setObj3(String obj3) {
        this.obj3 = obj3;
    }
}
