/*
 * Holds one bill row from the find_list response, with every value kept as a String, including
 * amounts and counts. Gson fills the private fields by reflection, using the field names as the
 * JSON keys, and the getters and setters only expose them. The class is Serializable so that a
 * list of rows can be put into an Intent extra and rebuilt in CGRKActivity. A key missing from the
 * response leaves its field null, so any getter may return null.
 */
package com.solvavex.shouchi.ui.main.cg.cgrk;

import java.io.Serializable;

public class CgddBeen implements Serializable{
    /**
     * A fixed serialVersionUID keeps the Intent extra readable when fields are added or removed.
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 6393703198140510050L;
    /**
     * The field names are the JSON keys. Renaming a field without an annotation makes Gson stop
     * filling it, and it is then left null without any error.
     */
    private String id;
    private String billno;
    private String billrq;
    private String market;
    private String marketname;
    private String je;
    private String status;
    private String statusname;
    private String supid;
    private String supname;
    private String custid;
    private String custname;
    private String jyfs;
    private String jyfsname;
    private String pdid;
    private String memo;//备注
    private String person1name;
    private String printcs;//打印次数
    /**
     * The outgoing and incoming shelf and warehouse fields, along with their name fields, are
     * filled only when the server sends those keys for a row.
     */
    private String outmframe;//流出货架
    private String outmarket;//流出仓库
    private String inmframe;//流入货架
    private String inmarket;//流入仓库
    private String outmarketname;
    private String inmarketname;
    /**
     * Amounts arrive as text, so any arithmetic on je, jjje, lsjje or sl needs parsing at the use
     * site, and an empty or null value must be handled there.
     */
    private String jjje;//标准入库总金额
    private String lsjje;//零售入库总金额
    private String type;
    private String optdt;
    private String sl;
    private String person1;
    private String shstatusname;
    private String ddtypename;
    private String endrq;

    /**
     * Every accessor below is a plain read or write of one field, with no copying and no
     * validation.
     */
    public String getEndrq() {
        return endrq;
    }

    public void setEndrq(String endrq) {
        this.endrq = endrq;
    }
    public String getShstatusname() {
        return shstatusname;
    }

    public void setShstatusname(String shstatusname) {
        this.shstatusname = shstatusname;
    }

    public String getDdtypename() {
        return ddtypename;
    }

    public void setDdtypename(String ddtypename) {
        this.ddtypename = ddtypename;
    }

    public String getSl() {
        return sl;
    }

    public void setSl(String sl) {
        this.sl = sl;
    }

    public String getPerson1() {
        return person1;
    }

    public void setPerson1(String person1) {
        this.person1 = person1;
    }

    public String getOptdt() {
        return optdt;
    }

    public void setOptdt(String optdt) {
        this.optdt = optdt;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getPrintcs() {
        return printcs;
    }

    public void setPrintcs(String printcs) {
        this.printcs = printcs;
    }



    public String getOutmframe() {
        return outmframe;
    }

    public void setOutmframe(String outmframe) {
        this.outmframe = outmframe;
    }

    public String getOutmarket() {
        return outmarket;
    }

    public void setOutmarket(String outmarket) {
        this.outmarket = outmarket;
    }

    public String getInmframe() {
        return inmframe;
    }

    public void setInmframe(String inmframe) {
        this.inmframe = inmframe;
    }

    public String getInmarket() {
        return inmarket;
    }

    public void setInmarket(String inmarket) {
        this.inmarket = inmarket;
    }

    public String getJjje() {
        return jjje;
    }

    public void setJjje(String jjje) {
        this.jjje = jjje;
    }

    public String getLsjje() {
        return lsjje;
    }

    public void setLsjje(String lsjje) {
        this.lsjje = lsjje;
    }

    public String getOutmarketname() {
        return outmarketname;
    }

    public void setOutmarketname(String outmarketname) {
        this.outmarketname = outmarketname;
    }

    public String getInmarketname() {
        return inmarketname;
    }

    public void setInmarketname(String inmarketname) {
        this.inmarketname = inmarketname;
    }

    public String getPerson1name() {
        return person1name;
    }

    public void setPerson1name(String person1name) {
        this.person1name = person1name;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getPdid() {
        return pdid;
    }

    public void setPdid(String pdid) {
        this.pdid = pdid;
    }

    public String getJyfsname() {
        return jyfsname;
    }

    public void setJyfsname(String jyfsname) {
        this.jyfsname = jyfsname;
    }

    public String getJyfs() {
        return jyfs;
    }

    public void setJyfs(String jyfs) {
        this.jyfs = jyfs;
    }

    public String getCustname() {
        return custname;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public String getCustid() {
        return custid;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }

    /**
     * Returns the status exactly as the server sent it. statusname holds the readable label for
     * the same row, so the two can be shown independently.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getSupid() {
        return supid;
    }

    public void setSupid(String supid) {
        this.supid = supid;
    }

    public String getStatusname() {
        return statusname;
    }

    public void setStatusname(String statusname) {
        this.statusname = statusname;
    }

    public String getSupname() {
        return supname;
    }

    public void setSupname(String supname) {
        this.supname = supname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBillno() {
        return billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public String getBillrq() {
        return billrq;
    }

    public void setBillrq(String billrq) {
        this.billrq = billrq;
    }

    public String getMarketname() {
        return marketname;
    }

    public void setMarketname(String marketname) {
        this.marketname = marketname;
    }

    /**
     * je is read as a single row's amount. The total for the whole search travels separately as
     * the "je" Intent extra, taken from sumrow.
     */
    public String getJe() {
        return je;
    }

    public void setJe(String je) {
        this.je = je;
    }
}
