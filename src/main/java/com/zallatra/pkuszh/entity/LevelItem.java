/*
 * Holds a level_id and a level_name plus an int check that the constructor sets to 1 instead of
 * the default 0.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class LevelItem implements Serializable {
    private static final long serialVersionUID = 494773583988911755L;
    /**
     * setCheck accepts any int; only the starting value of 1 is fixed here, as with KeShiItem's
     * check field.
     */
    private int check;
    private String level_id;
    private String level_name;

    public LevelItem() {
        this.check = 1;
    }

    public int getCheck() {
        return this.check;
    }

    public String getLevel_id() {
        return this.level_id;
    }

    public String getLevel_name() {
        return this.level_name;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }
}
