/*
 * Serializable cancel-order page data: an amount, ids, and two lists of option and help items. The
 * list getters never return null.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CancelOrderPageItem implements Serializable {
    private String guahao_amt;
    private List<CancelArrItem> cancel_arr;
    private String yuyue_id;
    private String order_no;
    private List<RefundHelpItem> help;

    public List<CancelArrItem> getCancel_arr() {
        // A null list yields a new empty list that is not stored, so adding to it changes nothing
        // here; call setCancel_arr to keep items.
        return cancel_arr == null ? new ArrayList<CancelArrItem>() : cancel_arr;
    }

    public String getGuahao_amt() {
        return guahao_amt;
    }
    

    public List<RefundHelpItem> getHelp() {
        // The same rule applies as in getCancel_arr: items added to the empty fallback are lost.
        return help == null ? new ArrayList<RefundHelpItem>() : help;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getYuyue_id() {
        return yuyue_id;
    }

    public void setCancel_arr(List<CancelArrItem> cancel_arr) {
        this.cancel_arr = cancel_arr;
    }

    public void setGuahao_amt(String guahao_amt) {
        this.guahao_amt = guahao_amt;
    }

    public void setHelp(List<RefundHelpItem> help) {
        this.help = help;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setYuyue_id(String yuyue_id) {
        this.yuyue_id = yuyue_id;
    }
}
