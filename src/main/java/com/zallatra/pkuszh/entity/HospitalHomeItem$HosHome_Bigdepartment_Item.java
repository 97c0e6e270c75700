/*
 * Middle level of a three-level structure: a HospitalHomeItem holds these in pubcat, and each of
 * these holds its smaller department items in list. Besides cat_name it carries cat_no and
 * true_cat_no, which are stored and returned independently of each other.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HospitalHomeItem$HosHome_Bigdepartment_Item implements Serializable {
    private static final long serialVersionUID = -9219964643580018034L;
    private String cat_name;
    private String cat_no;
    private List<HospitalHomeItem$HosHome_Bigdepartment_Item$HosHome_Smalldepartment_Item> list;
    final HospitalHomeItem parent;
    private String true_cat_no;

    public HospitalHomeItem$HosHome_Bigdepartment_Item(HospitalHomeItem hospitalHomeItem) {
        this.parent = hospitalHomeItem;
    }

    public String getCat_name() {
        // A null cat_name reads as an empty string. cat_no and true_cat_no are returned as stored
        // and may be null.
        return this.cat_name == null ? "" : this.cat_name;
    }

    public String getCat_no() {
        return this.cat_no;
    }

    public List<HospitalHomeItem$HosHome_Bigdepartment_Item$HosHome_Smalldepartment_Item> getList() {
        // While list is null, this returns a new empty list on every call, so items added to it
        // are lost. Call setList to attach a list that keeps changes.
        return this.list == null ? new ArrayList() : this.list;
    }

    public String getTrue_cat_no() {
        return this.true_cat_no;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setCat_no(String cat_no) {
        this.cat_no = cat_no;
    }

    public void setList(List<HospitalHomeItem$HosHome_Bigdepartment_Item$HosHome_Smalldepartment_Item> list) {
        this.list = list;
    }

    public void setTrue_cat_no(String true_cat_no) {
        this.true_cat_no = true_cat_no;
    }
}
