/*
 * Holds 30 fields, mostly Strings. lsj, hyj, hyj1 to hyj3 and minzkl are boxed Doubles that may be
 * null, while number is a primitive double that cannot be. The class implements Serializable, so
 * every instance field goes into the serialized form. It does no computation or validation: each
 * getter returns exactly what the matching setter or the all-arguments constructor stored.
 */
package com.solvavex.shouchi.model;

import java.io.Serializable;

/**
 * 商品
 */
public class Goods implements Serializable {

    /**
     * Fixed at 1L, so older streams still deserialize after fields are added or removed, with
     * absent fields left at their defaults; changing an existing field's type still breaks reading
     * older data.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A boxed Long, null until assigned.
     */
    private Long Sid;
    private String id;
    private String upgoodsid;
    private String name;
    private String num;
    private String artno;
    private String pym;
    private String bmlx;
    /**
     * Boxed, so null marks an unset value; unboxing a null from getLsj() into a double throws
     * NullPointerException.
     */
    private Double lsj;
    private String barcode;
    private String status;
    private String catid;
    private String brandid;
    private String supid;
    private String unit;
    private String spec;
    private String dzc;
    private String pict;
    /**
     * hyj through hyj3 and minzkl carry the same nullable-Double handling as lsj.
     */
    private Double hyj;
    private Double hyj1;
    private Double hyj2;
    private Double hyj3;
    private Double minzkl;
    private String hyjf;
    private String hyzk;
    private String plu;
    private String bzts;
    /**
     * The only primitive numeric field: it starts at 0.0 and can't be null, unlike the Doubles
     * above.
     */
    private double number;
    private String colorname;
    private String sizename;

    /**
     * Takes the 30 fields in declaration order; adjacent parameters of the same type, such as the
     * Strings from id to bmlx, can be swapped without a compile error.
     */
    public Goods(Long Sid, String id, String upgoodsid, String name, String num, String artno, String pym, String bmlx, Double lsj, String barcode, String status, String catid, String brandid, String supid, String unit, String spec, String dzc, String pict, Double hyj, Double hyj1, Double hyj2, Double hyj3, Double minzkl, String hyjf, String hyzk, String plu, String bzts, double number, String colorname, String sizename) {
        this.Sid = Sid;
        this.id = id;
        this.upgoodsid = upgoodsid;
        this.name = name;
        this.num = num;
        this.artno = artno;
        this.pym = pym;
        this.bmlx = bmlx;
        this.lsj = lsj;
        this.barcode = barcode;
        this.status = status;
        this.catid = catid;
        this.brandid = brandid;
        this.supid = supid;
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
        this.number = number;
        this.colorname = colorname;
        this.sizename = sizename;
    }

    /**
     * Every reference field starts null and number starts at 0.0.
     */
    public Goods() {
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

    public String getUpgoodsid() {
        return upgoodsid;
    }

    public void setUpgoodsid(String upgoodsid) {
        this.upgoodsid = upgoodsid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    /**
     * May return null, so a caller that needs a double must check first.
     */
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

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getSupid() {
        return supid;
    }

    public void setSupid(String supid) {
        this.supid = supid;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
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

    /**
     * Never null; an unset value reads as 0.0.
     */
    public double getNumber() {
        return number;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    public String getColorname() {
        return colorname;
    }

    public void setColorname(String colorname) {
        this.colorname = colorname;
    }

    public String getSizename() {
        return sizename;
    }

    /**
     * Stores the value as given, null included, and changes no other field.
     */
    public void setSizename(String sizename) {
        this.sizename = sizename;
    }
}
