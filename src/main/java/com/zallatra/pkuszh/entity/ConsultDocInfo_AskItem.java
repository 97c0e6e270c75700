package com.zallatra.pkuszh.entity;

/** A doctor's consultation page: the doctor's fields (DoctorModel) and the title name. */
public class ConsultDocInfo_AskItem extends DoctorModel {
    private static final long serialVersionUID = 1L;
    private String zc_name;

    public String getZc_name() {
        return zc_name;
    }

    public void setZc_name(String zc_name) {
        this.zc_name = zc_name;
    }
}
