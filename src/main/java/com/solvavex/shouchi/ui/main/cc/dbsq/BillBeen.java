/*
 * Serializable holder for one bill row, with every value kept as a String, amounts and status
 * included. StoreBHActivity fills a list of these with Gson from the server's "result" array,
 * matching JSON keys to field names. StoreBHAdapter renders them, and single instances travel to
 * StoreBHDetailActivity as the Intent extra "data". Serializable is what lets putExtra and
 * getSerializableExtra carry them. Renaming a field silently stops Gson from filling it, because
 * nothing here maps JSON names explicitly.
 */
package com.solvavex.shouchi.ui.main.cc.dbsq;

import java.io.Serializable;

public class BillBeen implements Serializable {
    private String id;
    private String billno;
    private String type;
    /**
     * StoreBHAdapter shows this value unchanged as the row date, so whatever format the server
     * sends is what the user sees.
     */
    private String billrq;
    /**
     * StoreBHAdapter only recognises "1", "2" and "4" here; any other value, or null, renders an
     * empty status label.
     */
    private String status;
    private String printcs;
    private String person1;
    private String person1name;
    private String memo;
    private String outmframe;
    private String outmarket;
    private String inmframe;
    private String inmarket;

    public String getPerson1name() {
        return person1name;
    }

    public void setPerson1name(String person1name) {
        this.person1name = person1name;
    }

    public String getPerson1() {
        return person1;
    }

    public void setPerson1(String person1) {
        this.person1 = person1;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Kept as text: StoreBHAdapter displays it as received and nothing in this class parses or
     * rounds it.
     */
    private String je;
    private String jjje;
    private String lsjje;
    private String statusname;
    /**
     * Of the two market fields, the adapter shows only these name forms, never the outmarket and
     * inmarket values.
     */
    private String outmarketname;
    private String inmarketname;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBillrq() {
        return billrq;
    }

    public void setBillrq(String billrq) {
        this.billrq = billrq;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getJe() {
        return je;
    }

    public void setJe(String je) {
        this.je = je;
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

    public String getStatusname() {
        return statusname;
    }

    public void setStatusname(String statusname) {
        this.statusname = statusname;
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
}
