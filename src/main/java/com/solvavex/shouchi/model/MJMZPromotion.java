/*
 * Carries one promotion header as a mutable bean: a nullable Long Sid and eighteen String fields.
 * Values are stored and returned unchanged, with no parsing, validation or link to tier or goods
 * rows. It shares most field names with GroupPromotion but has promotion and auditdt in place of
 * mmamount and isfb. The two classes are unrelated types, so copying between them is field by
 * field. The no-argument constructor leaves every field null.
 */
package com.solvavex.shouchi.model;

/**
 * 满减满折活动主表
 */
public class MJMZPromotion {

    /**
     * Sid is a boxed Long, so it may be null, as it is after the no-argument constructor. Unboxing
     * a null Sid into a long throws a NullPointerException.
     */
    private Long Sid;
    private String id;
    private String actno;
    private String promotion;
    private String ptype;
    /**
     * starttime, endtime, stime and etime are plain text with no format check. Their order is not
     * enforced, so an end before its start is stored without error.
     */
    private String starttime;
    private String endtime;
    private String stime;
    private String etime;
    /**
     * auditdt is text rather than a date type. Any date value must be parsed by the reader, and a
     * malformed one is accepted here.
     */
    private String auditdt;
    /**
     * counterlimit and customerlimit are text. A limit used as a count needs parsing outside this
     * class, and a non-numeric value is stored without error.
     */
    private String counterlimit;
    private String customerlimit;
    /**
     * week1 to week7 are seven independent text fields. Setting one never changes another, and no
     * combined weekly value is kept here.
     */
    private String week1;
    private String week2;
    private String week3;
    private String week4;
    private String week5;
    private String week6;
    private String week7;

    /**
     * Takes all nineteen values in field order. Eighteen are Strings, so swapping, say, stime and
     * etime compiles silently and stores them in each other's fields.
     */
    public MJMZPromotion(Long Sid, String id, String actno, String promotion, String ptype, String starttime, String endtime, String stime, String etime, String auditdt, String counterlimit, String customerlimit, String week1, String week2, String week3, String week4, String week5, String week6, String week7) {
        this.Sid = Sid;
        this.id = id;
        this.actno = actno;
        this.promotion = promotion;
        this.ptype = ptype;
        this.starttime = starttime;
        this.endtime = endtime;
        this.stime = stime;
        this.etime = etime;
        this.auditdt = auditdt;
        this.counterlimit = counterlimit;
        this.customerlimit = customerlimit;
        this.week1 = week1;
        this.week2 = week2;
        this.week3 = week3;
        this.week4 = week4;
        this.week5 = week5;
        this.week6 = week6;
        this.week7 = week7;
    }

    public MJMZPromotion() {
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

    public String getActno() {
        return actno;
    }

    public void setActno(String actno) {
        this.actno = actno;
    }

    public String getPromotion() {
        return promotion;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public String getPtype() {
        return ptype;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getAuditdt() {
        return auditdt;
    }

    public void setAuditdt(String auditdt) {
        this.auditdt = auditdt;
    }

    public String getCounterlimit() {
        return counterlimit;
    }

    public void setCounterlimit(String counterlimit) {
        this.counterlimit = counterlimit;
    }

    public String getCustomerlimit() {
        return customerlimit;
    }

    public void setCustomerlimit(String customerlimit) {
        this.customerlimit = customerlimit;
    }

    public String getWeek1() {
        return week1;
    }

    public void setWeek1(String week1) {
        this.week1 = week1;
    }

    public String getWeek2() {
        return week2;
    }

    public void setWeek2(String week2) {
        this.week2 = week2;
    }

    public String getWeek3() {
        return week3;
    }

    public void setWeek3(String week3) {
        this.week3 = week3;
    }

    public String getWeek4() {
        return week4;
    }

    public void setWeek4(String week4) {
        this.week4 = week4;
    }

    public String getWeek5() {
        return week5;
    }

    public void setWeek5(String week5) {
        this.week5 = week5;
    }

    public String getWeek6() {
        return week6;
    }

    public void setWeek6(String week6) {
        this.week6 = week6;
    }

    public String getWeek7() {
        return week7;
    }

    public void setWeek7(String week7) {
        this.week7 = week7;
    }
}
