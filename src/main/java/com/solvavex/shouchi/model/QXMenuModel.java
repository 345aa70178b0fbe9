/*
 * Pairs a Long Sid with a code string as a plain holder; both fields are only stored and returned,
 * and the no-argument constructor leaves both null.
 */
package com.solvavex.shouchi.model;

/**
 * 有权限的菜单 (getmenu)
 */
public class QXMenuModel {

    private Long Sid;
    private String code;

    public QXMenuModel(Long Sid, String code) {
        this.Sid = Sid;
        this.code = code;
    }

    public QXMenuModel() {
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
}
