/*
 * Carries one bill goods line whose field names match the JSON keys. Most fields can only be read.
 * The setters cover just unit, hl, sl, sjsl, dj, zkl, newlsj and popflag, so these are the only
 * values code can change after Gson fills the object. sl, sjsl, dj, jj, lsj, newlsj and pfj are
 * doubles, while kcsl, zkl, hyj, hl and the rest stay strings and must be parsed before
 * arithmetic.
 */
package com.solvavex.shouchi.ui.main.cc.dbsq;

import java.io.Serializable;

/**
 * One goods line of a bill (purchase, transfer, count, loss, wholesale, price change). Gson fills
 * it from the bill detail and goods search results, so the field names are the JSON keys. It is
 * passed between screens as a Serializable extra ("goods").
 */
public class GoodsBeen implements Serializable {
    /**
     * No constructor is declared, so the class has only the implicit no-argument one. Each String
     * starts null and each double starts 0.0 until Gson or a setter fills it.
     */
    private String id;
    private String goodsid;
    private String num;
    private String name;
    private String barcode;
    private String spec;
    private String unit;
    private String baseunit;
    private String hl;
    private String jhl;
    private String jhl1;
    private String jhl2;
    private String junit;
    private String junit1;
    private String junit2;
    /**
     * A missing sl key leaves 0.0 rather than null, so an absent quantity cannot be told apart
     * from zero. The same holds for the other double fields.
     */
    private double sl;
    private double sjsl;
    private String kcsl;
    private double dj;
    private String zkl;
    private double jj;
    private double lsj;
    private double newlsj;
    private double pfj;
    private String hyj;
    private String catid;
    private String brandid;
    private String popflag;
    private String artno;
    private String memo;
    private String dzc;
    /**
     * Every field is a String or a double, both Serializable, so the whole line survives being
     * passed as an Intent extra.
     */
    private String pict;

    public String getId() {
        return id;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public String getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getSpec() {
        return spec;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Each setter changes only its own field; for example, setUnit leaves hl untouched, so callers
     * keep related fields in step themselves.
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getBaseunit() {
        return baseunit;
    }

    public String getHl() {
        return hl;
    }

    public void setHl(String hl) {
        this.hl = hl;
    }

    public String getJhl() {
        return jhl;
    }

    public String getJhl1() {
        return jhl1;
    }

    public String getJhl2() {
        return jhl2;
    }

    public String getJunit() {
        return junit;
    }

    public String getJunit1() {
        return junit1;
    }

    public String getJunit2() {
        return junit2;
    }

    public double getSl() {
        return sl;
    }

    public void setSl(double sl) {
        this.sl = sl;
    }

    public double getSjsl() {
        return sjsl;
    }

    public void setSjsl(double sjsl) {
        this.sjsl = sjsl;
    }

    public String getKcsl() {
        return kcsl;
    }

    public double getDj() {
        return dj;
    }

    public void setDj(double dj) {
        this.dj = dj;
    }

    public String getZkl() {
        return zkl;
    }

    public void setZkl(String zkl) {
        this.zkl = zkl;
    }

    public double getJj() {
        return jj;
    }

    public double getLsj() {
        return lsj;
    }

    public double getNewlsj() {
        return newlsj;
    }

    public void setNewlsj(double newlsj) {
        this.newlsj = newlsj;
    }

    public double getPfj() {
        return pfj;
    }

    public String getHyj() {
        return hyj;
    }

    public String getCatid() {
        return catid;
    }

    public String getBrandid() {
        return brandid;
    }

    public String getPopflag() {
        return popflag;
    }

    public void setPopflag(String popflag) {
        this.popflag = popflag;
    }

    public String getArtno() {
        return artno;
    }

    public String getMemo() {
        return memo;
    }

    public String getDzc() {
        return dzc;
    }

    public String getPict() {
        return pict;
    }
}
