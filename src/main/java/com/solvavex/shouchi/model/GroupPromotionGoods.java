/*
 * Holds one goods line of a grouped promotion: a nullable Long Sid and seven String fields (id,
 * ruleid, leftproid, rightproid, rightnum, rightlogic and poplsj). Values pass through unchanged.
 * The class holds no reference to any other object, so any link to a header exists only through
 * the stored text values.
 */
package com.solvavex.shouchi.model;

/**
 * 组合特价/组合满赠的商品 (goodsInfo / givedetail)
 */
public class GroupPromotionGoods {

    private Long Sid;
    private String id;
    private String ruleid;
    private String leftproid;
    private String rightproid;
    /**
     * rightnum and poplsj are text. Nothing here checks that they hold numbers, and no arithmetic
     * happens in this class.
     */
    private String rightnum;
    private String rightlogic;
    private String poplsj;

    /**
     * Argument order matches field order. Seven of the eight parameters are Strings, so the
     * compiler cannot catch two of them being swapped.
     */
    public GroupPromotionGoods(Long Sid, String id, String ruleid, String leftproid, String rightproid, String rightnum, String rightlogic, String poplsj) {
        this.Sid = Sid;
        this.id = id;
        this.ruleid = ruleid;
        this.leftproid = leftproid;
        this.rightproid = rightproid;
        this.rightnum = rightnum;
        this.rightlogic = rightlogic;
        this.poplsj = poplsj;
    }

    public GroupPromotionGoods() {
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

    public String getRightnum() {
        return rightnum;
    }

    public void setRightnum(String rightnum) {
        this.rightnum = rightnum;
    }

    public String getRightlogic() {
        return rightlogic;
    }

    public void setRightlogic(String rightlogic) {
        this.rightlogic = rightlogic;
    }

    public String getPoplsj() {
        return poplsj;
    }

    public void setPoplsj(String poplsj) {
        this.poplsj = poplsj;
    }
}
