/*
 * Stores one detail row as a Long Sid and five Strings: id, mid, type, classify_id and
 * sj_discount_rate. The class has no behaviour beyond storage, and the rate is never parsed or
 * applied here.
 */
package com.solvavex.shouchi.model;

/**
 * 分类打折明细 (detailInfo)
 */
public class PromotionDetailInfo {

    private Long Sid;
    private String id;
    private String mid;
    private String type;
    private String classify_id;
    /**
     * sj_discount_rate is a String, so any caller that multiplies by it must parse it first and
     * handle null or non-numeric text.
     */
    private String sj_discount_rate;

    /**
     * Copies the six arguments into their fields unchanged; the no-argument form leaves all of
     * them null.
     */
    public PromotionDetailInfo(Long Sid, String id, String mid, String type, String classify_id, String sj_discount_rate) {
        this.Sid = Sid;
        this.id = id;
        this.mid = mid;
        this.type = type;
        this.classify_id = classify_id;
        this.sj_discount_rate = sj_discount_rate;
    }

    public PromotionDetailInfo() {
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClassify_id() {
        return classify_id;
    }

    public void setClassify_id(String classify_id) {
        this.classify_id = classify_id;
    }

    public String getSj_discount_rate() {
        return sj_discount_rate;
    }

    public void setSj_discount_rate(String sj_discount_rate) {
        this.sj_discount_rate = sj_discount_rate;
    }
}
