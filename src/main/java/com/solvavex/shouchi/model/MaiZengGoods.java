/*
 * Holds one record as a Long Sid and nine String fields, several of them in left/right pairs
 * (leftproid/rightproid, leftnum/rightnum, leftlogic/rightlogic), along with ruleid and iszp.
 * Values go in through the all-argument constructor or the setters and come out through the
 * getters. Nothing is validated or converted on the way.
 */
package com.solvavex.shouchi.model;

/**
 * 买赠商品 (buydetail / givedetail)
 */
public class MaiZengGoods {

    private Long Sid;
    private String id;
    private String ruleid;
    private String leftproid;
    private String rightproid;
    /**
     * leftnum and rightnum are stored as Strings and never parsed here, so a caller that needs a
     * number must convert them itself and deal with null or with text that does not parse.
     */
    private String leftnum;
    private String rightnum;
    private String leftlogic;
    private String rightlogic;
    private String iszp;

    /**
     * Assigns each argument to the field of the same name, in declaration order; every argument is
     * kept exactly as given, including null.
     */
    public MaiZengGoods(Long Sid, String id, String ruleid, String leftproid, String rightproid, String leftnum, String rightnum, String leftlogic, String rightlogic, String iszp) {
        this.Sid = Sid;
        this.id = id;
        this.ruleid = ruleid;
        this.leftproid = leftproid;
        this.rightproid = rightproid;
        this.leftnum = leftnum;
        this.rightnum = rightnum;
        this.leftlogic = leftlogic;
        this.rightlogic = rightlogic;
        this.iszp = iszp;
    }

    /**
     * Leaves every field null, for code that fills the object one setter at a time.
     */
    public MaiZengGoods() {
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

    public String getRuleid() {
        return ruleid;
    }

    public void setRuleid(String ruleid) {
        this.ruleid = ruleid;
    }

    public String getLeftproid() {
        return leftproid;
    }

    public void setLeftproid(String leftproid) {
        this.leftproid = leftproid;
    }

    public String getRightproid() {
        return rightproid;
    }

    public void setRightproid(String rightproid) {
        this.rightproid = rightproid;
    }

    public String getLeftnum() {
        return leftnum;
    }

    public void setLeftnum(String leftnum) {
        this.leftnum = leftnum;
    }

    public String getRightnum() {
        return rightnum;
    }

    public void setRightnum(String rightnum) {
        this.rightnum = rightnum;
    }

    public String getLeftlogic() {
        return leftlogic;
    }

    public void setLeftlogic(String leftlogic) {
        this.leftlogic = leftlogic;
    }

    public String getRightlogic() {
        return rightlogic;
    }

    public void setRightlogic(String rightlogic) {
        this.rightlogic = rightlogic;
    }

    public String getIszp() {
        return iszp;
    }

    public void setIszp(String iszp) {
        this.iszp = iszp;
    }
}
