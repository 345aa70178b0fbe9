/*
 * Holds one line item as a mutable, serializable bean of forty-six fields: twenty-two doubles and
 * twenty-four Strings. No value is computed here. Fields such as totalAmount or amount only hold
 * what a caller last set, and changing price or number leaves them untouched. After the
 * no-argument constructor the doubles read 0.0 and the Strings read null. Every accessor reads or
 * replaces a single field.
 */
package com.solvavex.shouchi.model;

import java.io.Serializable;

/**
 * 收银中的临时商品明细
 */
public class LSDetails implements Serializable {

    /**
     * Fixing serialVersionUID at 1L stops Java serialization from rejecting stored objects merely
     * because fields were added. A field added later reads back as 0.0 or null from older data. A
     * field whose type changes, say number from double to String, makes reading old data fail with
     * an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id and upgoodsid are separate text fields, and nothing here keeps them related.
     */
    private String id;
    private String upgoodsid;
    private String name;
    private String barcode;
    /**
     * num and number are independent. Setting one never updates the other, so code that relies on
     * them agreeing has to set both itself.
     */
    private String num;
    private double number;
    private String dzc;
    /**
     * price and newprice are both stored, and setting newprice does not change price, so the
     * earlier value stays readable after a change.
     */
    private double price;
    private double newprice;
    private String unit;
    private String catid;
    private String brandid;
    private String supid;
    private String pict;
    /**
     * The eight doubles dpzkje through lfzkje start at 0.0 and are never added together here. Any
     * combined figure has to be worked out from all eight by the code that reads them.
     */
    private double dpzkje;
    private double zdzkje;
    private double mjzkje;
    private double cxzkje;
    private double hyzkje;
    private double flzkje;
    private double nzkje;
    private double lfzkje;
    /**
     * groupzkId with groupzkje, and maizengId with maizengje, are each two unrelated fields.
     * Clearing the id leaves the amount as it was, so code that clears one must clear the other to
     * keep them matched.
     */
    private String groupzkId;
    private double groupzkje;
    private String maizengId;
    private double maizengje;
    /**
     * hyj and hyj1 to hyj3 are four separate doubles. This class picks none of them and compares
     * none of them.
     */
    private double hyj;
    private double hyj1;
    private double hyj2;
    private double hyj3;
    /**
     * minzkl is a plain double with no range check, so any value, including a negative one, is
     * stored as given.
     */
    private double minzkl;
    /**
     * hyjf and hyzk are text, unlike the double amounts around them, so they take no part in any
     * arithmetic here.
     */
    private String hyjf;
    private String hyzk;
    /**
     * totalAmount, discount, amount and dpAmount are stored, not derived. For example, after
     * setNumber(2.0) and setPrice(5.0), getTotalAmount() still returns whatever was last set, not
     * 10.0.
     */
    private double totalAmount;
    private double discount;
    private double amount;
    private double dpAmount;
    private String colorname;
    private String sizename;
    /**
     * obj1 to obj5 are five untyped text slots whose meaning is not fixed by this class.
     */
    private String obj1;
    private String obj2;
    private String obj3;
    private String obj4;
    private String obj5;
    private String popid;
    private String popbillno;

    /**
     * Takes all forty-six values in field order. Long runs of same-typed parameters, such as the
     * eight doubles after pict, mean a shifted argument compiles and silently fills the wrong
     * field.
     */
    public LSDetails(String id, String upgoodsid, String name, String barcode, String num, double number, String dzc, double price, double newprice, String unit, String catid, String brandid, String supid, String pict, double dpzkje, double zdzkje, double mjzkje, double cxzkje, double hyzkje, double flzkje, double nzkje, double lfzkje, String groupzkId, double groupzkje, String maizengId, double maizengje, double hyj, double hyj1, double hyj2, double hyj3, double minzkl, String hyjf, String hyzk, double totalAmount, double discount, double amount, double dpAmount, String colorname, String sizename, String obj1, String obj2, String obj3, String obj4, String obj5, String popid, String popbillno) {
        this.id = id;
        this.upgoodsid = upgoodsid;
        this.name = name;
        this.barcode = barcode;
        this.num = num;
        this.number = number;
        this.dzc = dzc;
        this.price = price;
        this.newprice = newprice;
        this.unit = unit;
        this.catid = catid;
        this.brandid = brandid;
        this.supid = supid;
        this.pict = pict;
        this.dpzkje = dpzkje;
        this.zdzkje = zdzkje;
        this.mjzkje = mjzkje;
        this.cxzkje = cxzkje;
        this.hyzkje = hyzkje;
        this.flzkje = flzkje;
        this.nzkje = nzkje;
        this.lfzkje = lfzkje;
        this.groupzkId = groupzkId;
        this.groupzkje = groupzkje;
        this.maizengId = maizengId;
        this.maizengje = maizengje;
        this.hyj = hyj;
        this.hyj1 = hyj1;
        this.hyj2 = hyj2;
        this.hyj3 = hyj3;
        this.minzkl = minzkl;
        this.hyjf = hyjf;
        this.hyzk = hyzk;
        this.totalAmount = totalAmount;
        this.discount = discount;
        this.amount = amount;
        this.dpAmount = dpAmount;
        this.colorname = colorname;
        this.sizename = sizename;
        this.obj1 = obj1;
        this.obj2 = obj2;
        this.obj3 = obj3;
        this.obj4 = obj4;
        this.obj5 = obj5;
        this.popid = popid;
        this.popbillno = popbillno;
    }

    /**
     * Leaves all twenty-two doubles at 0.0 and all twenty-four Strings null, so a line built this
     * way shows zero amounts until its setters are called.
     */
    public LSDetails() {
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

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * Returns the double count, not the String num; the two can disagree because neither setter
     * touches the other.
     */
    public double getNumber() {
        return number;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    public String getDzc() {
        return dzc;
    }

    public void setDzc(String dzc) {
        this.dzc = dzc;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getNewprice() {
        return newprice;
    }

    public void setNewprice(double newprice) {
        this.newprice = newprice;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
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

    public String getPict() {
        return pict;
    }

    public void setPict(String pict) {
        this.pict = pict;
    }

    public double getDpzkje() {
        return dpzkje;
    }

    public void setDpzkje(double dpzkje) {
        this.dpzkje = dpzkje;
    }

    public double getZdzkje() {
        return zdzkje;
    }

    public void setZdzkje(double zdzkje) {
        this.zdzkje = zdzkje;
    }

    public double getMjzkje() {
        return mjzkje;
    }

    public void setMjzkje(double mjzkje) {
        this.mjzkje = mjzkje;
    }

    public double getCxzkje() {
        return cxzkje;
    }

    public void setCxzkje(double cxzkje) {
        this.cxzkje = cxzkje;
    }

    public double getHyzkje() {
        return hyzkje;
    }

    public void setHyzkje(double hyzkje) {
        this.hyzkje = hyzkje;
    }

    public double getFlzkje() {
        return flzkje;
    }

    public void setFlzkje(double flzkje) {
        this.flzkje = flzkje;
    }

    public double getNzkje() {
        return nzkje;
    }

    public void setNzkje(double nzkje) {
        this.nzkje = nzkje;
    }

    public double getLfzkje() {
        return lfzkje;
    }

    public void setLfzkje(double lfzkje) {
        this.lfzkje = lfzkje;
    }

    public String getGroupzkId() {
        return groupzkId;
    }

    public void setGroupzkId(String groupzkId) {
        this.groupzkId = groupzkId;
    }

    public double getGroupzkje() {
        return groupzkje;
    }

    public void setGroupzkje(double groupzkje) {
        this.groupzkje = groupzkje;
    }

    public String getMaizengId() {
        return maizengId;
    }

    public void setMaizengId(String maizengId) {
        this.maizengId = maizengId;
    }

    public double getMaizengje() {
        return maizengje;
    }

    public void setMaizengje(double maizengje) {
        this.maizengje = maizengje;
    }

    public double getHyj() {
        return hyj;
    }

    public void setHyj(double hyj) {
        this.hyj = hyj;
    }

    public double getHyj1() {
        return hyj1;
    }

    public void setHyj1(double hyj1) {
        this.hyj1 = hyj1;
    }

    public double getHyj2() {
        return hyj2;
    }

    public void setHyj2(double hyj2) {
        this.hyj2 = hyj2;
    }

    public double getHyj3() {
        return hyj3;
    }

    public void setHyj3(double hyj3) {
        this.hyj3 = hyj3;
    }

    public double getMinzkl() {
        return minzkl;
    }

    public void setMinzkl(double minzkl) {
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

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getDpAmount() {
        return dpAmount;
    }

    public void setDpAmount(double dpAmount) {
        this.dpAmount = dpAmount;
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

    public void setSizename(String sizename) {
        this.sizename = sizename;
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

    public String getPopid() {
        return popid;
    }

    public void setPopid(String popid) {
        this.popid = popid;
    }

    public String getPopbillno() {
        return popbillno;
    }

    public void setPopbillno(String popbillno) {
        this.popbillno = popbillno;
    }
}
