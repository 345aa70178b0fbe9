/*
 * Holds seven String values for one promotion row, set through the seven-argument constructor or
 * through setters after the empty one, with no derivation or checking between them.
 */
package com.solvavex.shouchi.model;

/**
 * SQList1
 */
public class ZHCXInfo {
    private String id;
    private String mid;
    private String pname;//主表的活动名称
    /**
     * original_price, promotion_price, prolimit and sup_ratio are text. Nothing here compares the
     * two prices or parses any of them, so callers must handle null and non-numeric input.
     */
    private String original_price;
    private String promotion_price;
    private String prolimit;
    private String sup_ratio;

    /**
     * Every parameter is a String and they follow field order, so swapped arguments compile
     * unnoticed.
     */
    public ZHCXInfo(String id, String mid, String pname, String original_price, String promotion_price, String prolimit, String sup_ratio) {
        this.id = id;
        this.mid = mid;
        this.pname = pname;
        this.original_price = original_price;
        this.promotion_price = promotion_price;
        this.prolimit = prolimit;
        this.sup_ratio = sup_ratio;
    }

    /**
     * Every field starts null.
     */
    public ZHCXInfo() {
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

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getPname() {
        return pname;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setPromotion_price(String promotion_price) {
        this.promotion_price = promotion_price;
    }

    public String getPromotion_price() {
        return promotion_price;
    }

    public void setProlimit(String prolimit) {
        this.prolimit = prolimit;
    }

    public String getProlimit() {
        return prolimit;
    }

    public void setSup_ratio(String sup_ratio) {
        this.sup_ratio = sup_ratio;
    }

    public String getSup_ratio() {
        return sup_ratio;
    }
}
