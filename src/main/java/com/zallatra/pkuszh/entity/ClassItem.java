/*
 * Serializable class record with an id, a name and an int check flag.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class ClassItem implements Serializable {

    private static final long serialVersionUID = -7055688316768655381L;
    private String class_id;
    private String class_name;
    /**
     * check starts at 1 with no range enforced. Unlike AreaItem's flag it is private, so it
     * changes only through setCheck.
     */
    private int check = 1;

    public int getCheck() {
        return check;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }
}
