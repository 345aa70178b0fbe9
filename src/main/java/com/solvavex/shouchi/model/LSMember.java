/*
 * Pairs a nullable Long Sid with one String txt. txt is stored as given, so any structure inside
 * it is read and written by code outside this class.
 */
package com.solvavex.shouchi.model;

/**
 * 收银中的临时会员, txt 为 Member 的 json
 */
public class LSMember {

    private Long Sid;
    private String txt;

    public LSMember(Long Sid, String txt) {
        this.Sid = Sid;
        this.txt = txt;
    }

    public LSMember() {
    }

    public Long getSid() {
        return Sid;
    }

    public void setSid(Long Sid) {
        this.Sid = Sid;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
