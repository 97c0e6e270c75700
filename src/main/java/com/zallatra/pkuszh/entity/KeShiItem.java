/*
 * Tree node with cat_id, cat_name, cat_no, an img string, an int check that the constructor sets
 * to 1, and a child list of further KeShiItem nodes.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class KeShiItem implements Serializable {
    private static final long serialVersionUID = 6356796369197100361L;
    private String cat_id;
    private String cat_name;
    private String cat_no;
    private List<KeShiItem> child;
    private int check;
    private String img;

    public KeShiItem() {
        this.check = 1;
    }

    /**
     * Accessors are camel-cased (getCatId, setCatId) while the fields keep underscores, so the
     * bean property names are catId, catName and catNo rather than the field names.
     */
    public String getCatId() {
        return this.cat_id;
    }

    public String getCatName() {
        return this.cat_name;
    }

    public String getCatNo() {
        return this.cat_no;
    }

    public int getCheck() {
        return this.check;
    }

    public List<KeShiItem> getChild() {
        // A null child list reads as a new empty list on each call, so leaf nodes need no null
        // check, but adding to that list stores nothing.
        return this.child == null ? new ArrayList() : this.child;
    }

    public String getImg() {
        return this.img;
    }

    public void setCatId(String cat_id) {
        this.cat_id = cat_id;
    }

    public void setCatName(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setCatNo(String cat_no) {
        this.cat_no = cat_no;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public void setChild(List<KeShiItem> child) {
        this.child = child;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
