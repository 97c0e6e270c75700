/*
 * Serializable area with an id, a name and an int check flag.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class AreaItem implements Serializable {

    private static final long serialVersionUID = 3237697832507606765L;
    private String area_id;
    private String area_name;
    /**
     * check starts at 1, and no range is enforced. It is package-private, so code in this package
     * can change it directly as well as through setCheck.
     */
    int check = 1;

    public String getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public int getCheck() {
        return check;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setCheck(int check) {
        this.check = check;
    }
}
