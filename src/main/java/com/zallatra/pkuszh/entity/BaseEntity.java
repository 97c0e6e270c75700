/*
 * Serializable envelope for a response, made of data, msg, request_timestamp and status. The data
 * and msg getters turn null or empty into "" and store it back; isSuccess and hasData are the two
 * checks it offers on a response.
 */
package com.zallatra.pkuszh.entity;

import com.zallatra.pkuszh.util.StringUtils;

import java.io.Serializable;

public class BaseEntity implements Serializable {

    private static final long serialVersionUID = -191626223366494661L;
    public String data;
    public String msg;
    public String request_timestamp;
    public int status;

    public String getData() {
        // Writes "" back into the public field, so later direct reads of data see "" instead of
        // null.
        if (StringUtils.isEmptyOrNull(data)) {
            data = "";
        }
        return data;
    }

    public String getMsg() {
        if (StringUtils.isEmptyOrNull(msg)) {
            msg = "";
        }
        return msg;
    }

    public String getRequest_timestamp() {
        return request_timestamp;
    }

    public int getStatus() {
        return status;
    }

    public boolean hasData() {
        // Reads the field itself, so the answer is the same before and after getData runs.
        return !StringUtils.isEmptyOrNull(data);
    }

    public boolean isSuccess() {
        // Any positive status counts: 1 is success, while 0 and -3 are not.
        return status > 0 ;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRequest_timestamp(String request_timestamp) {
        this.request_timestamp = request_timestamp;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
