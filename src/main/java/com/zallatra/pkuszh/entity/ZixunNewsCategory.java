/*
 * One news category: its cate_id and its cate_name, both strings with getters and setters, and
 * Serializable so a whole item can be passed along.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class ZixunNewsCategory implements Serializable {
    private static final long serialVersionUID = 1L;
    private String cate_id;
    private String cate_name;

    public String getCate_id() {
        return cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }
}
