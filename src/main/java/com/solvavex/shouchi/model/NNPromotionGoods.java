/*
 * Keeps one goods row as a Long Sid and six Strings, with no behaviour beyond getters and setters.
 * mid is a plain String, and nothing here resolves it to another object.
 */
package com.solvavex.shouchi.model;

/**
 * 买N件优惠商品 (goodsInfo)
 */
public class NNPromotionGoods {

    private Long Sid;
    private String id;
    private String mid;
    private String goodsid;
    /**
     * muchnum, asle_num and poplsj are Strings that this class never parses, so numeric use needs
     * a conversion by the caller, which must also cope with null.
     */
    private String muchnum;
    private String asle_num;
    private String poplsj;

    /**
     * Stores the seven arguments as given; none is checked, so nulls are kept.
     */
    public NNPromotionGoods(Long Sid, String id, String mid, String goodsid, String muchnum, String asle_num, String poplsj) {
        this.Sid = Sid;
        this.id = id;
        this.mid = mid;
        this.goodsid = goodsid;
        this.muchnum = muchnum;
        this.asle_num = asle_num;
        this.poplsj = poplsj;
    }

    public NNPromotionGoods() {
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

    public String getAsle_num() {
        return asle_num;
    }

    public void setAsle_num(String asle_num) {
        this.asle_num = asle_num;
    }

    public String getPoplsj() {
        return poplsj;
    }

    public void setPoplsj(String poplsj) {
        this.poplsj = poplsj;
    }
}
