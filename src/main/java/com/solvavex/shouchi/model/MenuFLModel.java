/*
 * Stores one menu entry as four String fields and a Long Sid, with plain accessors and no checks.
 * level and upcode are kept as raw Strings and are never compared or parsed here.
 */
package com.solvavex.shouchi.model;

/**
 * 应用菜单 (getAppTypeMenu)
 */
public class MenuFLModel {

    private Long Sid;
    private String code;
    private String cname;
    private String level;
    private String upcode;

    /**
     * Copies the five arguments into their fields unchanged; the no-argument form below leaves
     * them all null.
     */
    public MenuFLModel(Long Sid, String code, String cname, String level, String upcode) {
        this.Sid = Sid;
        this.code = code;
        this.cname = cname;
        this.level = level;
        this.upcode = upcode;
    }

    public MenuFLModel() {
    }

    public Long getSid() {
        return Sid;
    }

    public void setSid(Long Sid) {
        this.Sid = Sid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getUpcode() {
        return upcode;
    }

    public void setUpcode(String upcode) {
        this.upcode = upcode;
    }
}
