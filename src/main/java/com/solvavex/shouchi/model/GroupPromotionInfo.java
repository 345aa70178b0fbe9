/*
 * Holds one tier row as a nullable Long Sid and four Strings (id, mid, startamount and
 * discountamount), stored exactly as given.
 */
package com.solvavex.shouchi.model;

/**
 * 组合特价的阶梯 (detailInfo)
 */
public class GroupPromotionInfo {

    private Long Sid;
    private String id;
    private String mid;
    /**
     * Unlike the double amounts in MJMZPrice, these amounts are text. Comparing tiers by amount
     * needs a numeric parse first; compared as Strings, "100" sorts before "20".
     */
    private String startamount;
    private String discountamount;

    public GroupPromotionInfo(Long Sid, String id, String mid, String startamount, String discountamount) {
        this.Sid = Sid;
        this.id = id;
        this.mid = mid;
        this.startamount = startamount;
        this.discountamount = discountamount;
    }

    public GroupPromotionInfo() {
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

    public String getStartamount() {
        return startamount;
    }

    public void setStartamount(String startamount) {
        this.startamount = startamount;
    }

    public String getDiscountamount() {
        return discountamount;
    }

    public void setDiscountamount(String discountamount) {
        this.discountamount = discountamount;
    }
}
