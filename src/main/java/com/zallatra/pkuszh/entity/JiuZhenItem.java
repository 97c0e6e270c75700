/*
 * Holds six strings for one member entry (member_id, true_name, birthday, health_card, type,
 * is_default) with pass-through getters and setters.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class JiuZhenItem implements Serializable {
    private static final long serialVersionUID = 1;
    private String birthday;
    private String health_card;
    /**
     * is_default is a string rather than a boolean, so callers compare its text. Nothing here
     * enforces that only one item in a list has it set.
     */
    private String is_default;
    private String member_id;
    private String true_name;
    private String type;

    /**
     * Getters return null for unset fields, and none of them substitutes a default.
     */
    public String getBirthday() {
        return this.birthday;
    }

    public String getHealth_card() {
        return this.health_card;
    }

    public String getIs_default() {
        return this.is_default;
    }

    public String getMember_id() {
        return this.member_id;
    }

    public String getTrue_name() {
        return this.true_name;
    }

    public String getType() {
        return this.type;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setHealth_card(String health_card) {
        this.health_card = health_card;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
