/*
 * Holds one promotion header as 24 String fields and a Long sid. Start and end are kept in two
 * pairs (starttime/stime and endtime/etime), limits in six String fields, and week values in seven
 * separate fields, week1 to week7. The class only stores and returns values. No method here checks
 * dates, weekdays or limits against anything.
 */
package com.solvavex.shouchi.model;

/**
 * 促销活动主表
 */
public class Promotion {

    /**
     * The other model classes here name this field Sid, but this one is lowercase sid; the
     * accessors are still getSid and setSid.
     */
    private Long sid;
    private String id;
    private String actno;
    private String pname;
    private String ptype;
    /**
     * The start and end values are plain Strings; no format is enforced, and they are never parsed
     * or compared in this class.
     */
    private String starttime;
    private String stime;
    private String endtime;
    private String etime;
    /**
     * Each limit is a String. The class gives no meaning to null, empty or any particular value,
     * so interpreting them is left to the caller.
     */
    private String counterlimit;
    private String customerlimit;
    private String pinpailimit;
    private String classlimit;
    private String ordercountlimit;
    private String longtimecountlimit;
    /**
     * goodsdiscou is stored as raw text and never parsed or applied here.
     */
    private String goodsdiscou;
    /**
     * The seven week values are separate fields rather than an array, so reading them by index
     * means mapping 1 to getWeek1() and so on up to 7 and getWeek7().
     */
    private String week1;
    private String week2;
    private String week3;
    private String week4;
    private String week5;
    private String week6;
    private String week7;
    /**
     * auditdt and iszsz are plain Strings with no parsing or checks applied.
     */
    private String auditdt;
    private String iszsz;

    /**
     * Takes 25 arguments and stores each in its field. All but the first are Strings, so a call
     * that swaps two of them still compiles and quietly stores values in the wrong fields.
     */
    public Promotion(Long sid, String id, String actno, String pname, String ptype, String starttime, String stime, String endtime, String etime, String counterlimit, String customerlimit, String pinpailimit, String classlimit, String ordercountlimit, String longtimecountlimit, String goodsdiscou, String week1, String week2, String week3, String week4, String week5, String week6, String week7, String auditdt, String iszsz) {
        this.sid = sid;
        this.id = id;
        this.actno = actno;
        this.pname = pname;
        this.ptype = ptype;
        this.starttime = starttime;
        this.stime = stime;
        this.endtime = endtime;
        this.etime = etime;
        this.counterlimit = counterlimit;
        this.customerlimit = customerlimit;
        this.pinpailimit = pinpailimit;
        this.classlimit = classlimit;
        this.ordercountlimit = ordercountlimit;
        this.longtimecountlimit = longtimecountlimit;
        this.goodsdiscou = goodsdiscou;
        this.week1 = week1;
        this.week2 = week2;
        this.week3 = week3;
        this.week4 = week4;
        this.week5 = week5;
        this.week6 = week6;
        this.week7 = week7;
        this.auditdt = auditdt;
        this.iszsz = iszsz;
    }

    /**
     * Leaves every field null, for setter-based filling.
     */
    public Promotion() {
    }

    public Long getSid() {
        return sid;
    }

    public void setSid(Long sid) {
        this.sid = sid;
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

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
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

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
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

    public String getPinpailimit() {
        return pinpailimit;
    }

    public void setPinpailimit(String pinpailimit) {
        this.pinpailimit = pinpailimit;
    }

    public String getClasslimit() {
        return classlimit;
    }

    public void setClasslimit(String classlimit) {
        this.classlimit = classlimit;
    }

    public String getOrdercountlimit() {
        return ordercountlimit;
    }

    public void setOrdercountlimit(String ordercountlimit) {
        this.ordercountlimit = ordercountlimit;
    }

    public String getLongtimecountlimit() {
        return longtimecountlimit;
    }

    public void setLongtimecountlimit(String longtimecountlimit) {
        this.longtimecountlimit = longtimecountlimit;
    }

    public String getGoodsdiscou() {
        return goodsdiscou;
    }

    public void setGoodsdiscou(String goodsdiscou) {
        this.goodsdiscou = goodsdiscou;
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

    public String getAuditdt() {
        return auditdt;
    }

    public void setAuditdt(String auditdt) {
        this.auditdt = auditdt;
    }

    public String getIszsz() {
        return iszsz;
    }

    public void setIszsz(String iszsz) {
        this.iszsz = iszsz;
    }
}
