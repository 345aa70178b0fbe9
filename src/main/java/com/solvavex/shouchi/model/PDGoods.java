/*
 * Carries one goods row as mutable, nullable fields that are set either all at once through the
 * 27-argument constructor or one at a time after the no-argument constructor, and read back
 * through plain getters and setters. No method computes, checks or converts any value, so every
 * rule about the data lives with the callers that fill and read it. The numeric fields use the
 * wrapper types Long and Double, so each may be null, and unboxing a null one into a primitive
 * throws NullPointerException. Because the class implements Cloneable, Object.clone can make
 * field-by-field copies, and since Long, Double and String are immutable, such a copy shares no
 * changeable state with the original.
 */
package com.solvavex.shouchi.model;

/**
 * 盘点data
 */
public class PDGoods implements Cloneable {

    /**
     * Declared with a capital S, unlike the other fields; setSid depends on its parameter being
     * the lowercase sid to tell the two apart without using this.
     */
    private  Long Sid;//自增列
    private String id;
    private String name;//商品名称
    private String num;//商品代码
    private String artno;//货号
    private String pym;//拼音码
    private String bmlx;//编码类型
    private Double lsj;//零售价
    private String barcode;//条码
    /**
     * Held as text with no boolean mapping here, so any test on it must compare strings with
     * equals rather than ==.
     */
    private String status;//是否启用
    private String catid;//分类
    private String unit;//商品单位
    private String spec;//商品规格
    private String dzc;
    private String pict;
    /**
     * hyj, hyj1, hyj2, hyj3 and minzkl are independent Double values, and no relation between them
     * is enforced here.
     */
    private Double hyj;//会员价
    private Double hyj1;
    private Double hyj2;
    private Double hyj3;
    private Double minzkl;
    private String hyjf;//会员积分
    private String hyzk;//会员折扣
    private String plu;//条码类型
    /**
     * Kept as a String, so callers must parse it themselves; Integer.parseInt throws
     * NumberFormatException on null or non-digit text.
     */
    private String bzts;//保质天数

    /**
     * price, number and amount are each set on their own; nothing here derives amount from price
     * times number, so a caller that changes one must update the others itself if they are meant
     * to agree.
     */
    private Double price;
    private  Double number;
    private Double amount;

    /**
     * Assigns each argument to the field of the same name, with parameter order matching field
     * declaration order. Many neighbouring parameters share a type (num, artno, pym and bmlx are
     * all String), so swapped arguments still compile and silently land in the wrong field.
     */
    public PDGoods(Long Sid,String id, String name, String num, String artno, String pym, String bmlx, Double lsj, String barcode, String status, String catid, String unit, String spec, String dzc, String pict, Double hyj, Double hyj1, Double hyj2, Double hyj3, Double minzkl, String hyjf, String hyzk, String plu, String bzts, Double price, Double number, Double amount) {
        this.Sid = Sid;
        this.id = id;
        this.name = name;
        this.num = num;
        this.artno = artno;
        this.pym = pym;
        this.bmlx = bmlx;
        this.lsj = lsj;
        this.barcode = barcode;
        this.status = status;
        this.catid = catid;
        this.unit = unit;
        this.spec = spec;
        this.dzc = dzc;
        this.pict = pict;
        this.hyj = hyj;
        this.hyj1 = hyj1;
        this.hyj2 = hyj2;
        this.hyj3 = hyj3;
        this.minzkl = minzkl;
        this.hyjf = hyjf;
        this.hyzk = hyzk;
        this.plu = plu;
        this.bzts = bzts;
        this.price = price;
        this.number = number;
        this.amount = amount;
    }

    /**
     * Leaves every field null, so callers must set any field they later read before dereferencing
     * or unboxing it.
     */
    public PDGoods(){

    }

    public Long getSid() {
        return Sid;
    }

    /**
     * Assigns the field Sid from the parameter sid; if the parameter were renamed Sid, it would
     * shadow the field and the assignment would only copy the parameter onto itself.
     */
    public void setSid(Long sid) {
        Sid = sid;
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

    public Double getLsj() {
        return lsj;
    }

    public void setLsj(Double lsj) {
        this.lsj = lsj;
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

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getArtno() {
        return artno;
    }

    public void setArtno(String artno) {
        this.artno = artno;
    }

    public String getPym() {
        return pym;
    }

    public void setPym(String pym) {
        this.pym = pym;
    }

    public String getBmlx() {
        return bmlx;
    }

    public void setBmlx(String bmlx) {
        this.bmlx = bmlx;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getDzc() {
        return dzc;
    }

    public void setDzc(String dzc) {
        this.dzc = dzc;
    }

    public String getPict() {
        return pict;
    }

    public void setPict(String pict) {
        this.pict = pict;
    }

    public Double getHyj() {
        return hyj;
    }

    public void setHyj(Double hyj) {
        this.hyj = hyj;
    }

    public Double getHyj1() {
        return hyj1;
    }

    public void setHyj1(Double hyj1) {
        this.hyj1 = hyj1;
    }

    public Double getHyj2() {
        return hyj2;
    }

    public void setHyj2(Double hyj2) {
        this.hyj2 = hyj2;
    }

    public Double getHyj3() {
        return hyj3;
    }

    public void setHyj3(Double hyj3) {
        this.hyj3 = hyj3;
    }

    public Double getMinzkl() {
        return minzkl;
    }

    public void setMinzkl(Double minzkl) {
        this.minzkl = minzkl;
    }

    public String getHyjf() {
        return hyjf;
    }

    public void setHyjf(String hyjf) {
        this.hyjf = hyjf;
    }

    public String getHyzk() {
        return hyzk;
    }

    public void setHyzk(String hyzk) {
        this.hyzk = hyzk;
    }

    public String getPlu() {
        return plu;
    }

    public void setPlu(String plu) {
        this.plu = plu;
    }

    public String getBzts() {
        return bzts;
    }

    public void setBzts(String bzts) {
        this.bzts = bzts;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getNumber() {
        return number;
    }

    public void setNumber(Double number) {
        this.number = number;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

}
