/*
 * Holds one row of a promotion goods list in five fields. The full constructor or the setters set
 * them, and the getters read them back. No field is checked or derived, so any of them may be
 * null, including the boxed Long Sid.
 */
package com.solvavex.shouchi.model;

/**
 * 特价/折扣活动商品 (goodsInfo)
 */
public class PromotionGoods {

    private Long Sid;
    private String id;
    private String mid;
    private String goodsid;
    private String poplsj;

    public PromotionGoods(Long Sid, String id, String mid, String goodsid, String poplsj) {
        this.Sid = Sid;
        this.id = id;
        this.mid = mid;
        this.goodsid = goodsid;
        this.poplsj = poplsj;
    }

    /**
     * Leaves every field null, including Sid. Callers using this constructor fill the fields
     * through the setters before reading them.
     */
    public PromotionGoods() {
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

    public String getPoplsj() {
        return poplsj;
    }

    public void setPoplsj(String poplsj) {
        this.poplsj = poplsj;
    }
}
