/*
 * Serializable category holding names, numbers and a list of DepItem entries.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 科室分类
 * 
 */
public class CatItem implements Serializable {
    private String cat_name;
    private String cat_no;
    private List<DepItem> list;
    /**
     * true_cat_no sits beside cat_no as a second string, and nothing here relates the two.
     */
    private String true_cat_no;

    public String getCat_name() {
        return cat_name;
    }

    public String getCat_no() {
        return cat_no;
    }

    public List<DepItem> getList() {
        // A null list yields a fresh empty list on each call that is not stored, so additions to
        // it are lost until setList is called.
        return list == null ? new ArrayList<DepItem>() : list;
    }

    public String getTrue_cat_no() {
        return true_cat_no;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setCat_no(String cat_no) {
        this.cat_no = cat_no;
    }

    public void setList(List<DepItem> list) {
        this.list = list;
    }

    public void setTrue_cat_no(String true_cat_no) {
        this.true_cat_no = true_cat_no;
    }
}
