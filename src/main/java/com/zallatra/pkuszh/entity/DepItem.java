/*
 * A serializable department entry: cat_no, dep_id, dep_name and left_num, all strings with plain
 * getters and setters.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class DepItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String cat_no;
    private String dep_id;
    private String dep_name;
    /**
     * Kept as a string like the others, so a caller comparing it as a number must parse it first.
     */
    private String left_num;

    public String getCat_no() {
        return cat_no;
    }

    public String getDep_id() {
        return dep_id;
    }

    public String getDep_name() {
        return dep_name;
    }

    public String getLeft_num() {
        return left_num;
    }

    public void setCat_no(String cat_no) {
        this.cat_no = cat_no;
    }

    public void setDep_id(String dep_id) {
        this.dep_id = dep_id;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }

    public void setLeft_num(String left_num) {
        this.left_num = left_num;
    }
}
