/*
 * Holds a single String id next to a nullable Long Sid, with plain accessors and no validation.
 */
package com.solvavex.shouchi.model;

/**
 * 常用商品的商品id
 */
public class CYGoodsID {

    private Long Sid;
    private String id;

    public CYGoodsID(Long Sid, String id) {
        this.Sid = Sid;
        this.id = id;
    }

    public CYGoodsID() {
    }

    public Long getSid() {
        return Sid;
    }

    public void setSid(Long Sid) {
        this.Sid = Sid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
