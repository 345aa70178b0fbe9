/*
 * Keeps six text settings as Strings (top, b1 to b4, and imageString), plus imageUrl and a Long
 * Sid. Each getter returns the stored String and each setter replaces it; there is no other logic.
 */
package com.solvavex.shouchi.model;

/**
 * 小票打印设置
 */
public class PrintInfo {

    private Long Sid;
    private String top;
    private String b1;
    private String b2;
    private String b3;
    private String b4;
    /**
     * imageString and imageUrl are independent fields. The class neither derives one from the
     * other nor chooses between them, so both, one or neither may be set.
     */
    private String imageString;
    private String imageUrl;

    /**
     * Stores all eight arguments as given, nulls included.
     */
    public PrintInfo(Long Sid, String top, String b1, String b2, String b3, String b4, String imageString, String imageUrl) {
        this.Sid = Sid;
        this.top = top;
        this.b1 = b1;
        this.b2 = b2;
        this.b3 = b3;
        this.b4 = b4;
        this.imageString = imageString;
        this.imageUrl = imageUrl;
    }

    public PrintInfo() {
    }

    public Long getSid() {
        return Sid;
    }

    public void setSid(Long Sid) {
        this.Sid = Sid;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getB1() {
        return b1;
    }

    public void setB1(String b1) {
        this.b1 = b1;
    }

    public String getB2() {
        return b2;
    }

    public void setB2(String b2) {
        this.b2 = b2;
    }

    public String getB3() {
        return b3;
    }

    public void setB3(String b3) {
        this.b3 = b3;
    }

    public String getB4() {
        return b4;
    }

    public void setB4(String b4) {
        this.b4 = b4;
    }

    public String getImageString() {
        return imageString;
    }

    public void setImageString(String imageString) {
        this.imageString = imageString;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
