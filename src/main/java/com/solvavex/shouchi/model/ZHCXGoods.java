/*
 * Holds one goods row as twelve String fields, filled by the twelve-argument constructor or by
 * setters after the no-argument one, with no parsing or checks. Even the quantity and price values
 * are kept as text.
 */
package com.solvavex.shouchi.model;

/**
 * 组合促销的 sqlist2的data
 */
public class ZHCXGoods {

    private String id;
    private String mid;
    private String goodsid;
    private String artno;
    private String goods_num;
    private String barcode;
    private String goods_name;
    private String unit;
    private String spec;
    /**
     * sl, lsj and poplsj are stored exactly as given, and converting them is up to callers.
     * Double.parseDouble throws NullPointerException on null and NumberFormatException on
     * non-numeric text.
     */
    private String sl;
    private String lsj;
    private String poplsj;

    /**
     * All twelve parameters are String and are assigned in declaration order, so the compiler
     * cannot catch two arguments passed in the wrong positions.
     */
    public ZHCXGoods(String id, String mid, String goodsid, String artno, String goods_num, String barcode, String goods_name, String unit, String spec, String sl, String lsj, String poplsj) {
        this.id = id;
        this.mid = mid;
        this.goodsid = goodsid;
        this.artno = artno;
        this.goods_num = goods_num;
        this.barcode = barcode;
        this.goods_name = goods_name;
        this.unit = unit;
        this.spec = spec;
        this.sl = sl;
        this.lsj = lsj;
        this.poplsj = poplsj;
    }

    /**
     * Every field stays null until its setter is called.
     */
    public ZHCXGoods() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMid() {
        return mid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setArtno(String artno) {
        this.artno = artno;
    }

    public String getArtno() {
        return artno;
    }

    /**
     * The underscore in goods_num and goods_name carries into the accessor names getGoods_num and
     * getGoods_name, so any code that finds properties from these method names sees the
     * underscored form.
     */
    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getSpec() {
        return spec;
    }

    public void setSl(String sl) {
        this.sl = sl;
    }

    public String getSl() {
        return sl;
    }

    public void setLsj(String lsj) {
        this.lsj = lsj;
    }

    public String getLsj() {
        return lsj;
    }

    public void setPoplsj(String poplsj) {
        this.poplsj = poplsj;
    }

    public String getPoplsj() {
        return poplsj;
    }
}
