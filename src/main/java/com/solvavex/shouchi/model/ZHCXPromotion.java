/*
 * Holds one promotion header as 44 String fields, filled all at once by the 44-argument
 * constructor or one at a time through setters after the no-argument constructor. Getters and
 * setters only read and write their own field. No method parses dates, numbers or flags, checks
 * that related fields agree, or derives one value from another. Because every value is text,
 * callers own all conversion and all handling of null, which is the state of every field after the
 * no-argument constructor.
 */
package com.solvavex.shouchi.model;

/**
 * 组合促销主表的data
 */
public class ZHCXPromotion {

    /**
     * id and actno are separate fields; nothing here links one to the other or checks that either
     * is unique.
     */
    private String id;
    private String actno;
    private String pname;
    private String pnote;
    /**
     * ptype and promotion are free text, and nothing here restricts them to a set of values, so
     * code that branches on them must compare with equals.
     */
    private String ptype;
    private String promotion;
    /**
     * starttime, stime, endtime and etime are four independent strings that are never parsed.
     * Nothing checks that a start comes before an end, so any comparison is left to callers, and a
     * plain string comparison only orders them correctly if they share one fixed-width format.
     */
    private String starttime;
    private String stime;
    private String endtime;
    private String etime;
    /**
     * Each name field sits next to a limit field (countername with counterlimit, customername with
     * customerlimit, pinpainame with pinpailimit, classname with classlimit). Each pair is set
     * through separate setters, so updating one without the other leaves them out of step.
     */
    private String countername;
    private String counterlimit;
    private String customername;
    private String customerlimit;
    private String pinpainame;
    private String pinpailimit;
    private String classname;
    private String classlimit;
    /**
     * ordercountlimit and longtimecountlimit are text; Integer.parseInt throws
     * NumberFormatException on null, empty or non-digit values, so callers must be ready for that
     * when parsing.
     */
    private String ordercountlimit;
    private String longtimecountlimit;
    private String goodsdiscou;
    /**
     * isable, like status, isturn and isfb, is a text flag with no boolean conversion here;
     * compare it with equals, since == on Strings tests identity.
     */
    private String isable;
    private String uid;
    /**
     * optid, optname and optdt, and auditname with auditdt, are grouped only by name; no method
     * fills them together or stamps a time.
     */
    private String optdt;
    private String optid;
    private String optname;
    private String applydt;
    /**
     * explain and memo are free text, stored as given with no length or content check here.
     */
    private String explain;
    private String status;
    private String isturn;
    /**
     * counterid is held apart from countername and counterlimit, and nothing keeps the id and the
     * name in agreement.
     */
    private String counterid;
    private String auditname;
    private String auditdt;
    private String memo;
    /**
     * week1 to week7 are seven separate fields rather than an array, so code that walks all of
     * them must call each getter in turn.
     */
    private String week1;
    private String week2;
    private String week3;
    private String week4;
    private String week5;
    private String week6;
    private String week7;
    private String printcs;
    /**
     * mmamount and printcs are stored as text. Double.parseDouble throws NullPointerException on
     * null and NumberFormatException on other non-numeric input.
     */
    private String mmamount;
    private String isfb;

    /**
     * Assigns all 44 arguments in field declaration order. Since every parameter is a String,
     * swapping two of them, such as stime and etime, still compiles and silently puts each value
     * in the other's field.
     */
    public ZHCXPromotion(String id, String actno, String pname, String pnote, String ptype, String promotion, String starttime, String stime, String endtime, String etime, String countername, String counterlimit, String customername, String customerlimit, String pinpainame, String pinpailimit, String classname, String classlimit, String ordercountlimit, String longtimecountlimit, String goodsdiscou, String isable, String uid, String optdt, String optid, String optname, String applydt, String explain, String status, String isturn, String counterid, String auditname, String auditdt, String memo, String week1, String week2, String week3, String week4, String week5, String week6, String week7, String printcs, String mmamount, String isfb) {
        this.id = id;
        this.actno = actno;
        this.pname = pname;
        this.pnote = pnote;
        this.ptype = ptype;
        this.promotion = promotion;
        this.starttime = starttime;
        this.stime = stime;
        this.endtime = endtime;
        this.etime = etime;
        this.countername = countername;
        this.counterlimit = counterlimit;
        this.customername = customername;
        this.customerlimit = customerlimit;
        this.pinpainame = pinpainame;
        this.pinpailimit = pinpailimit;
        this.classname = classname;
        this.classlimit = classlimit;
        this.ordercountlimit = ordercountlimit;
        this.longtimecountlimit = longtimecountlimit;
        this.goodsdiscou = goodsdiscou;
        this.isable = isable;
        this.uid = uid;
        this.optdt = optdt;
        this.optid = optid;
        this.optname = optname;
        this.applydt = applydt;
        this.explain = explain;
        this.status = status;
        this.isturn = isturn;
        this.counterid = counterid;
        this.auditname = auditname;
        this.auditdt = auditdt;
        this.memo = memo;
        this.week1 = week1;
        this.week2 = week2;
        this.week3 = week3;
        this.week4 = week4;
        this.week5 = week5;
        this.week6 = week6;
        this.week7 = week7;
        this.printcs = printcs;
        this.mmamount = mmamount;
        this.isfb = isfb;
    }

    /**
     * Leaves all 44 fields null; read any of them only after its setter has run, or handle null.
     */
    public ZHCXPromotion() {
    }

    /**
     * Returns the stored reference directly; String is immutable, so callers cannot alter this
     * object through it.
     */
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

    public String getPnote() {
        return pnote;
    }

    public void setPnote(String pnote) {
        this.pnote = pnote;
    }

    public String getPtype() {
        return ptype;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public String getPromotion() {
        return promotion;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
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

    public String getCountername() {
        return countername;
    }

    public void setCountername(String countername) {
        this.countername = countername;
    }

    public String getCounterlimit() {
        return counterlimit;
    }

    public void setCounterlimit(String counterlimit) {
        this.counterlimit = counterlimit;
    }

    public String getCustomername() {
        return customername;
    }

    public void setCustomername(String customername) {
        this.customername = customername;
    }

    public String getCustomerlimit() {
        return customerlimit;
    }

    public void setCustomerlimit(String customerlimit) {
        this.customerlimit = customerlimit;
    }

    public String getPinpainame() {
        return pinpainame;
    }

    public void setPinpainame(String pinpainame) {
        this.pinpainame = pinpainame;
    }

    public String getPinpailimit() {
        return pinpailimit;
    }

    public void setPinpailimit(String pinpailimit) {
        this.pinpailimit = pinpailimit;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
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

    public String getIsable() {
        return isable;
    }

    public void setIsable(String isable) {
        this.isable = isable;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOptdt() {
        return optdt;
    }

    public void setOptdt(String optdt) {
        this.optdt = optdt;
    }

    public String getOptid() {
        return optid;
    }

    public void setOptid(String optid) {
        this.optid = optid;
    }

    public String getOptname() {
        return optname;
    }

    public void setOptname(String optname) {
        this.optname = optname;
    }

    public String getApplydt() {
        return applydt;
    }

    public void setApplydt(String applydt) {
        this.applydt = applydt;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsturn() {
        return isturn;
    }

    public void setIsturn(String isturn) {
        this.isturn = isturn;
    }

    public String getCounterid() {
        return counterid;
    }

    public void setCounterid(String counterid) {
        this.counterid = counterid;
    }

    public String getAuditname() {
        return auditname;
    }

    public void setAuditname(String auditname) {
        this.auditname = auditname;
    }

    public String getAuditdt() {
        return auditdt;
    }

    public void setAuditdt(String auditdt) {
        this.auditdt = auditdt;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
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

    public String getPrintcs() {
        return printcs;
    }

    public void setPrintcs(String printcs) {
        this.printcs = printcs;
    }

    public String getMmamount() {
        return mmamount;
    }

    public void setMmamount(String mmamount) {
        this.mmamount = mmamount;
    }

    public String getIsfb() {
        return isfb;
    }

    public void setIsfb(String isfb) {
        this.isfb = isfb;
    }
}
