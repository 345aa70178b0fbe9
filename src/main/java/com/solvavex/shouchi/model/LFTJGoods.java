/*
 * Holds one goods row as a nullable Long Sid and five Strings (id, mid, goodsid, muchnum and
 * poplsj). Its fields match LFZKGoods one for one, but the two are unrelated types, so moving a
 * row between them means copying each field.
 */
package com.solvavex.shouchi.model;

/**
 * 量贩特价商品 (goodsInfo)
 */
public class LFTJGoods {

    private Long Sid;
    private String id;
    private String mid;
    private String goodsid;
    /**
     * muchnum and poplsj are kept as text and are not checked for numeric form. Arithmetic on them
     * needs a parse outside this class.
     */
    private String muchnum;
    private String poplsj;

    /**
     * Parameters follow field order. Five are Strings, so swapped arguments still compile and fill
     * the wrong fields.
     */
    public LFTJGoods(Long Sid, String id, String mid, String goodsid, String muchnum, String poplsj) {
        this.Sid = Sid;
        this.id = id;
        this.mid = mid;
        this.goodsid = goodsid;
        this.muchnum = muchnum;
        this.poplsj = poplsj;
    }

    public LFTJGoods() {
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

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getMuchnum() {
        return muchnum;
    }

    public void setMuchnum(String muchnum) {
        this.muchnum = muchnum;
    }

    public String getPoplsj() {
        return poplsj;
    }

    public void setPoplsj(String poplsj) {
        this.poplsj = poplsj;
    }
}
