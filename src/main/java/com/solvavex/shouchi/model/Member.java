/*
 * Carries one member record as eleven String fields with plain getters and setters and no logic.
 * Only a no-argument constructor exists, so every field starts null and stays null until its
 * setter is called. Implementing Serializable lets the whole object be written to a stream and
 * read back as one value.
 */
package com.solvavex.shouchi.model;

import java.io.Serializable;

/**
 * 会员 (getvipinfo 的 result)
 */
public class Member implements Serializable {

    /**
     * Fixing the UID at 1L keeps a stream written before a field was added or removed readable; a
     * field missing from the stream comes back null.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String num;
    private String name;
    private String typeid;
    private String hyj;
    private String zkl;
    private String jfbs;
    private String jfjs;
    private String jfye;
    private String mzye;
    private String ispwd;

    /**
     * The only constructor, so callers must set each field afterwards.
     */
    public Member() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getHyj() {
        return hyj;
    }

    public void setHyj(String hyj) {
        this.hyj = hyj;
    }

    public String getZkl() {
        return zkl;
    }

    public void setZkl(String zkl) {
        this.zkl = zkl;
    }

    public String getJfbs() {
        return jfbs;
    }

    public void setJfbs(String jfbs) {
        this.jfbs = jfbs;
    }

    public String getJfjs() {
        return jfjs;
    }

    public void setJfjs(String jfjs) {
        this.jfjs = jfjs;
    }

    public String getJfye() {
        return jfye;
    }

    public void setJfye(String jfye) {
        this.jfye = jfye;
    }

    public String getMzye() {
        return mzye;
    }

    public void setMzye(String mzye) {
        this.mzye = mzye;
    }

    public String getIspwd() {
        return ispwd;
    }

    public void setIspwd(String ispwd) {
        this.ispwd = ispwd;
    }
}
