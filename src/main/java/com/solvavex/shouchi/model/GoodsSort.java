/*
 * Holds one sort entry as three text values, menusid, id and sort, stored exactly as given with no
 * checks. Because sort is a String, any numeric ordering needs a conversion outside this class.
 */
package com.solvavex.shouchi.model;

/**
 * 商品分类排序
 */
public class GoodsSort {

    private String menusid;
    private String id;
    private String sort;

    /**
     * Arguments are stored in the order menusid, id, sort. All three are Strings, so a call with
     * two of them swapped still compiles.
     */
    public GoodsSort(String menusid, String id, String sort) {
        this.menusid = menusid;
        this.id = id;
        this.sort = sort;
    }

    public GoodsSort() {
    }

    public String getMenusid() {
        return menusid;
    }

    public void setMenusid(String menusid) {
        this.menusid = menusid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
