package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class ConsultDocInfo_AskItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String ask_pay_num;
    private String ask_pri;
    private String dep_id;
    private String dep_name;
    private String detail;
    private String doctor_id;
    private String doctor_name;
    private String expert;
    private String fans;
    private String image;
    private String unit_id;
    private String unit_name;
    private String zc_name;

    public String getAsk_pay_num() {
        return ask_pay_num;
    }

    public String getAsk_pri() {
        return ask_pri;
    }

    public String getDep_id() {
        return dep_id;
    }

    public String getDep_name() {
        return dep_name;
    }

    public String getDetail() {
        return detail;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getExpert() {
        return expert;
    }

    public String getFans() {
        return fans;
    }

    public String getImage() {
        return image;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public String getZc_name() {
        return zc_name;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }
}
