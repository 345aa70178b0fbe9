/*
 * Pairs one barcode with one goodsid next to a nullable Long Sid, through a full constructor, an
 * empty constructor and plain accessors that do no checks.
 */
package com.solvavex.shouchi.model;

/**
 * 商品多条码 (goodsBarcodeTxt): 条码 barcode 对应商品 goodsid
 */
public class Barcode {

    /**
     * A boxed Long, so it stays null until set, as after the no-argument constructor.
     */
    private Long Sid;
    private String goodsid;
    private String barcode;

    public Barcode(Long Sid, String goodsid, String barcode) {
        this.Sid = Sid;
        this.goodsid = goodsid;
        this.barcode = barcode;
    }

    public Barcode() {
    }

    public Long getSid() {
        return Sid;
    }

    public void setSid(Long Sid) {
        this.Sid = Sid;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
}
