/*
 * A serializable nation entry: nation_id and nation_name strings, each with a getter and a setter.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class CountryItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String nation_id;
    private String nation_name;

    public String getNation_id() {
        return nation_id;
    }

    public String getNation_name() {
        return nation_name;
    }

    public void setNation_id(String nation_id) {
        this.nation_id = nation_id;
    }

    public void setNation_name(String nation_name) {
        this.nation_name = nation_name;
    }
}
