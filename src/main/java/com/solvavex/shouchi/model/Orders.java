/*
 * Holds a single order as a flat set of 31 fields: a Long Sid, 21 Strings, six double amounts and
 * three int counts. Nothing is computed here. Each getter returns exactly what the constructor or
 * a setter stored, so totals, counts and times must be kept consistent by whichever code fills the
 * object. Because the class is Serializable, the whole order can be written out and restored as
 * one object.
 */
package com.solvavex.shouchi.model;

import java.io.Serializable;

/**
 * 销售单
 */
public class Orders implements Serializable {

    /**
     * An explicit UID keeps older streams readable across field changes; fields absent from such a
     * stream are restored as null, 0 or 0.0 depending on their type.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The boxed Long can be null, unlike the primitive amount and count fields below.
     */
    private Long Sid;
    private String no;
    private String oldno;
    private String storename;
    private String storeid;
    private String syjno;
    private String liushuino;
    /**
     * yyyyMMdd and hhmmss are held as separate Strings alongside startTime and checkoutTime. This
     * class does not format, parse or cross-check any of the four.
     */
    private String yyyyMMdd;
    private String hhmmss;
    private String startTime;
    private String checkoutTime;
    /**
     * The six money fields are binary doubles, so arithmetic on them can carry rounding error: 0.1
     * + 0.2 evaluates to 0.30000000000000004. No rounding is applied anywhere in this class.
     */
    private double ys_money;
    private double ss_money;
    private double zl_money;
    private double yj_money;
    private double zk_money;
    private double sysy;
    /**
     * stutas is a free-form String; no set of allowed values is enforced here.
     */
    private String stutas;
    /**
     * member is a String, not a reference to a Member object, and nothing here loads or checks it.
     */
    private String member;
    /**
     * goodsSize and paysSize are stored numbers, not counted from any collection. They change only
     * when set, so they match the caller's real lists only if the caller keeps them in step.
     */
    private int goodsSize;
    private int paysSize;
    /**
     * printNumber is 0 after the no-argument constructor and changes only through setPrintNumber
     * or the full constructor.
     */
    private int printNumber;
    private String syyid;
    private String syyNo;
    private String syyName;
    private String up;
    /**
     * obj1 to obj5 are untyped String slots; this class gives them no meaning and applies no
     * checks.
     */
    private String obj1;
    private String obj2;
    private String obj3;
    private String obj4;
    private String obj5;

    /**
     * Assigns all 31 arguments to their fields in order. Many adjacent parameters share a type, so
     * swapping two Strings or two doubles at a call site still compiles and quietly stores values
     * in the wrong fields.
     */
    public Orders(Long Sid, String no, String oldno, String storename, String storeid, String syjno, String liushuino, String yyyyMMdd, String hhmmss, String startTime, String checkoutTime, double ys_money, double ss_money, double zl_money, double yj_money, double zk_money, double sysy, String stutas, String member, int goodsSize, int paysSize, int printNumber, String syyid, String syyNo, String syyName, String up, String obj1, String obj2, String obj3, String obj4, String obj5) {
        this.Sid = Sid;
        this.no = no;
        this.oldno = oldno;
        this.storename = storename;
        this.storeid = storeid;
        this.syjno = syjno;
        this.liushuino = liushuino;
        this.yyyyMMdd = yyyyMMdd;
        this.hhmmss = hhmmss;
        this.startTime = startTime;
        this.checkoutTime = checkoutTime;
        this.ys_money = ys_money;
        this.ss_money = ss_money;
        this.zl_money = zl_money;
        this.yj_money = yj_money;
        this.zk_money = zk_money;
        this.sysy = sysy;
        this.stutas = stutas;
        this.member = member;
        this.goodsSize = goodsSize;
        this.paysSize = paysSize;
        this.printNumber = printNumber;
        this.syyid = syyid;
        this.syyNo = syyNo;
        this.syyName = syyName;
        this.up = up;
        this.obj1 = obj1;
        this.obj2 = obj2;
        this.obj3 = obj3;
        this.obj4 = obj4;
        this.obj5 = obj5;
    }

    /**
     * Leaves references null and the doubles and ints at zero, for filling field by field through
     * setters.
     */
    public Orders() {
    }

    public Long getSid() {
        return Sid;
    }

    public void setSid(Long Sid) {
        this.Sid = Sid;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getOldno() {
        return oldno;
    }

    public void setOldno(String oldno) {
        this.oldno = oldno;
    }

    public String getStorename() {
        return storename;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

    public String getStoreid() {
        return storeid;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }

    public String getSyjno() {
        return syjno;
    }

    public void setSyjno(String syjno) {
        this.syjno = syjno;
    }

    public String getLiushuino() {
        return liushuino;
    }

    public void setLiushuino(String liushuino) {
        this.liushuino = liushuino;
    }

    public String getYyyyMMdd() {
        return yyyyMMdd;
    }

    public void setYyyyMMdd(String yyyyMMdd) {
        this.yyyyMMdd = yyyyMMdd;
    }

    public String getHhmmss() {
        return hhmmss;
    }

    public void setHhmmss(String hhmmss) {
        this.hhmmss = hhmmss;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getCheckoutTime() {
        return checkoutTime;
    }

    public void setCheckoutTime(String checkoutTime) {
        this.checkoutTime = checkoutTime;
    }

    public double getYs_money() {
        return ys_money;
    }

    public void setYs_money(double ys_money) {
        this.ys_money = ys_money;
    }

    public double getSs_money() {
        return ss_money;
    }

    public void setSs_money(double ss_money) {
        this.ss_money = ss_money;
    }

    public double getZl_money() {
        return zl_money;
    }

    public void setZl_money(double zl_money) {
        this.zl_money = zl_money;
    }

    public double getYj_money() {
        return yj_money;
    }

    public void setYj_money(double yj_money) {
        this.yj_money = yj_money;
    }

    public double getZk_money() {
        return zk_money;
    }

    public void setZk_money(double zk_money) {
        this.zk_money = zk_money;
    }

    public double getSysy() {
        return sysy;
    }

    public void setSysy(double sysy) {
        this.sysy = sysy;
    }

    public String getStutas() {
        return stutas;
    }

    public void setStutas(String stutas) {
        this.stutas = stutas;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public int getGoodsSize() {
        return goodsSize;
    }

    public void setGoodsSize(int goodsSize) {
        this.goodsSize = goodsSize;
    }

    public int getPaysSize() {
        return paysSize;
    }

    public void setPaysSize(int paysSize) {
        this.paysSize = paysSize;
    }

    public int getPrintNumber() {
        return printNumber;
    }

    public void setPrintNumber(int printNumber) {
        this.printNumber = printNumber;
    }

    public String getSyyid() {
        return syyid;
    }

    public void setSyyid(String syyid) {
        this.syyid = syyid;
    }

    public String getSyyNo() {
        return syyNo;
    }

    public void setSyyNo(String syyNo) {
        this.syyNo = syyNo;
    }

    public String getSyyName() {
        return syyName;
    }

    public void setSyyName(String syyName) {
        this.syyName = syyName;
    }

    public String getUp() {
        return up;
    }

    public void setUp(String up) {
        this.up = up;
    }

    public String getObj1() {
        return obj1;
    }

    public void setObj1(String obj1) {
        this.obj1 = obj1;
    }

    public String getObj2() {
        return obj2;
    }

    public void setObj2(String obj2) {
        this.obj2 = obj2;
    }

    public String getObj3() {
        return obj3;
    }

    public void setObj3(String obj3) {
        this.obj3 = obj3;
    }

    public String getObj4() {
        return obj4;
    }

    public void setObj4(String obj4) {
        this.obj4 = obj4;
    }

    public String getObj5() {
        return obj5;
    }

    public void setObj5(String obj5) {
        this.obj5 = obj5;
    }
}
