/*
 * Holds one entry as a nullable Long Sid and a String txt, kept as given with no length limit or
 * formatting applied here.
 */
package com.solvavex.shouchi.model;

/**
 * 日志
 */
public class LogInfo {

    private Long Sid;
    private String txt;

    public LogInfo(Long Sid, String txt) {
        this.Sid = Sid;
        this.txt = txt;
    }

    public LogInfo() {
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
