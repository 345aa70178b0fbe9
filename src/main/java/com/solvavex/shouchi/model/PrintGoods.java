/*
 * Holds one item's label data as a Long Sid, six Strings and an int number. Every value is stored
 * and returned unchanged, with no formatting or checks.
 */
package com.solvavex.shouchi.model;

/**
 * 待打印标签的商品
 */
public class PrintGoods {

    private Long Sid;
    private String name;
    private String cd;
    private String spec;
    private String barcode;
    /**
     * price and lsj are both Strings kept as given. This class never parses, formats or compares
     * them, so their text is whatever the caller stored.
     */
    private String price;
    private String lsj;
    /**
     * number is a primitive int, so it is 0 after the no-argument constructor; nothing here
     * rejects zero or negative values.
     */
    private int number;

    public PrintGoods(Long Sid, String name, String cd, String spec, String barcode, String price, String lsj, int number) {
        this.Sid = Sid;
        this.name = name;
        this.cd = cd;
        this.spec = spec;
        this.barcode = barcode;
        this.price = price;
        this.lsj = lsj;
        this.number = number;
    }

    public PrintGoods() {
    }

    public Long getSid() {
        return Sid;
    }

    public void setSid(Long Sid) {
        this.Sid = Sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCd() {
        return cd;
    }

    public void setCd(String cd) {
        this.cd = cd;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLsj() {
        return lsj;
    }

    public void setLsj(String lsj) {
        this.lsj = lsj;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
