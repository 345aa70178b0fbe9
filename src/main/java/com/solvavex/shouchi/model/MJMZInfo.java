/*
 * Holds one three-field row, a nullable Long Sid and the Strings id and mid, with no checks or
 * derived values.
 */
package com.solvavex.shouchi.model;

/**
 * 满减满折参与对象, id 为 leftproid, mid 为活动id
 */
public class MJMZInfo {

    private Long Sid;
    private String id;
    private String mid;

    /**
     * id and mid are both Strings, so swapping them in this call compiles and pairs the values the
     * wrong way round.
     */
    public MJMZInfo(Long Sid, String id, String mid) {
        this.Sid = Sid;
        this.id = id;
        this.mid = mid;
    }

    public MJMZInfo() {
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

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }
}
