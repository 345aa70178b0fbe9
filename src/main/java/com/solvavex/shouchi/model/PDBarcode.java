/*
 * Pairs a String id with a String barcode, plus a Long Sid, through plain accessors with no
 * checks.
 */
package com.solvavex.shouchi.model;

/**
 * 盘点商品条码, id 为商品id
 */
public class PDBarcode {

    private Long Sid;
    private String id;
    private String barcode;

    /**
     * Stores the three arguments unchanged; nothing here stops two instances from holding the same
     * barcode.
     */
    public PDBarcode(Long Sid, String id, String barcode) {
        this.Sid = Sid;
        this.id = id;
        this.barcode = barcode;
    }

    public PDBarcode() {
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

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
}
