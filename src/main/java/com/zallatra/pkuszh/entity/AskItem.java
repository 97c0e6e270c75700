/*
 * A serializable holder of age, sex, title and truename strings. Only sex has a setter; the other
 * three fields have getters only.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class AskItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String age;
    private String sex;
    private String title;
    private String truename;

    public String getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }

    public String getTitle() {
        return title;
    }

    public String getTruename() {
        return truename;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
