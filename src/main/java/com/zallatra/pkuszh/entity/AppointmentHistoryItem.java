/*
 * Serializable appointment row of three strings with plain accessors; unlike ApplyMemberDetails,
 * unset fields read back as null.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

/**
 * 预约信息实体类
 * 
 */
public class AppointmentHistoryItem implements Serializable {
    

    private String order_user;
    /**
     * time is kept as text, with no format or ordering applied here.
     */
    private String time;
    private String yuyue_id;
    public String getOrder_user() {
        return order_user;
    }

    public String getTime() {
        return time;
    }

    public String getYuyue_id() {
        return yuyue_id;
    }

    public void setOrder_user(String order_user) {
        this.order_user = order_user;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setYuyue_id(String yuyue_id) {
        this.yuyue_id = yuyue_id;
    }
}
