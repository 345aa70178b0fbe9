/*
 * Holds one category entry as nine String fields, a Long Sid and a primitive boolean open. Every
 * accessor is a direct read or write with no validation. Values such as sort and level therefore
 * remain text, and callers must parse them before any numeric use.
 */
package com.solvavex.shouchi.model;

/**
 * 商品分类
 */
public class Menus {

    private Long Sid;
    private String id;
    private String name;
    private String num;
    /**
     * sort is a String, so comparing two values as text puts "10" before "9"; numeric order needs
     * a conversion first.
     */
    private String sort;
    private String level;
    private String upnum;
    private String lastflag;
    private String dzc;
    /**
     * A primitive boolean, so it can never be null and is false after the no-argument constructor.
     */
    private boolean open;

    public Menus(Long Sid, String id, String name, String num, String sort, String level, String upnum, String lastflag, String dzc, boolean open) {
        this.Sid = Sid;
        this.id = id;
        this.name = name;
        this.num = num;
        this.sort = sort;
        this.level = level;
        this.upnum = upnum;
        this.lastflag = lastflag;
        this.dzc = dzc;
        this.open = open;
    }

    public Menus() {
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

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getUpnum() {
        return upnum;
    }

    public void setUpnum(String upnum) {
        this.upnum = upnum;
    }

    public String getLastflag() {
        return lastflag;
    }

    public void setLastflag(String lastflag) {
        this.lastflag = lastflag;
    }

    public String getDzc() {
        return dzc;
    }

    public void setDzc(String dzc) {
        this.dzc = dzc;
    }

    /**
     * Named getOpen rather than isOpen; it returns the flag exactly as stored.
     */
    public boolean getOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
