/*
 * Holds a payid String and a name String, plus a Long Sid, through accessors only, with no lookup
 * or validation.
 */
package com.solvavex.shouchi.model;

/**
 * 支付方式
 */
public class PayType {

    private Long Sid;
    private String payid;
    private String name;

    /**
     * Stores the three arguments unchanged, nulls included.
     */
    public PayType(Long Sid, String payid, String name) {
        this.Sid = Sid;
        this.payid = payid;
        this.name = name;
    }

    public PayType() {
    }

    public Long getSid() {
        return Sid;
    }

    public void setSid(Long Sid) {
        this.Sid = Sid;
    }

    public String getPayid() {
        return payid;
    }

    public void setPayid(String payid) {
        this.payid = payid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
