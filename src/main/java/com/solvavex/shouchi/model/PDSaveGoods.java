/*
 * Holds one entered goods line as a Long Sid, eight Strings and two boxed Doubles, lsj and number.
 * The class only stores values. It computes nothing from lsj and number together, so any line
 * total is worked out elsewhere.
 */
package com.solvavex.shouchi.model;

/**
 * 盘点录入的商品
 */
public class PDSaveGoods {

    private Long Sid;
    private String id;
    private String name;
    private String barcode;
    private String unit;
    /**
     * lsj and number are boxed Doubles and may be null. Unboxing a null into a double, as in
     * getNumber() * 2, throws NullPointerException, so callers need a null check first.
     */
    private Double lsj;
    private Double number;
    private String no;
    private String noid;
    private String pdr;
    private String hjh;

    /**
     * Stores all eleven arguments as given; a null Double stays null and is not turned into 0.
     */
    public PDSaveGoods(Long Sid, String id, String name, String barcode, String unit, Double lsj, Double number, String no, String noid, String pdr, String hjh) {
        this.Sid = Sid;
        this.id = id;
        this.name = name;
        this.barcode = barcode;
        this.unit = unit;
        this.lsj = lsj;
        this.number = number;
        this.no = no;
        this.noid = noid;
        this.pdr = pdr;
        this.hjh = hjh;
    }

    /**
     * Leaves every field null, lsj and number included.
     */
    public PDSaveGoods() {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Double getLsj() {
        return lsj;
    }

    public void setLsj(Double lsj) {
        this.lsj = lsj;
    }

    public Double getNumber() {
        return number;
    }

    public void setNumber(Double number) {
        this.number = number;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getNoid() {
        return noid;
    }

    public void setNoid(String noid) {
        this.noid = noid;
    }

    public String getPdr() {
        return pdr;
    }

    public void setPdr(String pdr) {
        this.pdr = pdr;
    }

    public String getHjh() {
        return hjh;
    }

    public void setHjh(String hjh) {
        this.hjh = hjh;
    }
}
