/*
 * Holds the details of one order as mutable string fields, together with a nested evaluation
 * record (Comment), a list of ZhenjianOrderModel entries and a RefundDatail object. Values are
 * stored through setters and read back through getters, and nothing is computed from them. Three
 * getters supply fallbacks in place of null: insurance_state falls back to "0", yuyue_id to "" and
 * pay_info to an empty list. Every other getter returns the stored value as is. The class and its
 * inner Comment are Serializable with fixed version ids, so a whole order can be passed as one
 * serialized object.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Only the implicit no-argument constructor exists. Every field therefore starts null, except
 * insurance_is_show, which starts as "".
 */
public class OrderDetail implements Serializable {
    /**
     * Fixed stream id. Changing it makes data serialized under the old id fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String begin_time;//开始
    private String end_time;//结束时间
    private String to_date;//日期
    /**
     * Comment is an inner (non-static) class, so any instance stored here holds a reference to the
     * OrderDetail that created it.
     */
    private Comment thks_msg;//评价信息
    private String state;
    private String collect;

    private String cancel;
    private String judgment;
    private String is_queue;
    private String insurance_state;
    /**
     * Starts as "" rather than null, so getInsurance_is_show returns "" until a setter stores
     * another value, null included.
     */
    private String insurance_is_show = "";
    /**
     * May stay null. getPay_info hides that from readers but does not fill the field.
     */
    private List<ZhenjianOrderModel> pay_info;
    private String cancel_tips;
    private String queue_before_msg;
    private String unit_name;
    private String unit_id;
    private String order_no;
    private String zc_name;
    private String state_msg;
    private String state_id;
    private String doctor_name;
    private String dep_name;
    private String get_queue;
    private String queue;
    private String queue_must_msg;
    private String msg;
    private String dep_id;
    private String re_dep_id;
    private String pay_state_msg;
    private String guahao_amt;
    private String bind_card;
    private String birth;
    private String other_advice;
    private String test_url;
    private String yuyue_config_time;
    private String truename;
    private String doctor_id;
    private String image;
    private String queue_no;
    private String pay_name;
    private String pay_state;
    private String queue_msg;
    private String is_msg;
    private String yuyue_id;
    private String feedback;
    private String before_advice;
    private String member_id;
    /**
     * Returned as is by its getter, so readers must allow for null.
     */
    private RefundDatail refunddetail;

    public String getBefore_advice() {
        return before_advice;
    }

    /**
     * Getters without a fallback return the stored value unchanged, so begin_time and most other
     * fields can come back null.
     */
    public String getBegin_time() {
        return begin_time;
    }

    public String getBind_card() {
        return bind_card;
    }

    public String getBirth() {
        return birth;
    }

    public String getCancel() {
        return cancel;
    }

    public String getCancel_tips() {
        return cancel_tips;
    }

    public String getCollect() {
        return collect;
    }

    public String getDep_id() {
        return dep_id;
    }

    public String getDep_name() {
        return dep_name;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getGet_queue() {
        return get_queue;
    }

    public String getGuahao_amt() {
        return guahao_amt;
    }

    public String getImage() {
        return image;
    }

    public String getInsurance_is_show() {
        return insurance_is_show;
    }

    /**
     * Only null falls back to "0"; an empty string is returned unchanged. For example, after
     * setInsurance_state(null) the result is "0", and after setInsurance_state("") it is "".
     */
    public String getInsurance_state() {
        return insurance_state == null ? "0" : insurance_state;
    }

    public String getIs_msg() {
        return is_msg;
    }

    public String getIs_queue() {
        return is_queue;
    }

    public String getJudgment() {
        return judgment;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getOther_advice() {
        return other_advice;
    }

    /**
     * When the field is null, each call builds a new empty ArrayList without storing it, so items
     * added to that list are not kept. On a fresh object, getPay_info().add(x) still leaves
     * getPay_info().size() at 0. A non-null list is returned as the same object, so changes to it
     * do affect this order.
     */
    public List<ZhenjianOrderModel> getPay_info() {
        return pay_info == null ? new ArrayList<ZhenjianOrderModel>() : pay_info;
    }

    public String getPay_name() {
        return pay_name;
    }

    public String getPay_state() {
        return pay_state;
    }

    public String getPay_state_msg() {
        return pay_state_msg;
    }

    public String getQueue() {
        return queue;
    }

    public String getQueue_before_msg() {
        return queue_before_msg;
    }

    public String getQueue_msg() {
        return queue_msg;
    }

    public String getQueue_must_msg() {
        return queue_must_msg;
    }

    public String getQueue_no() {
        return queue_no;
    }

    public String getRe_dep_id() {
        return re_dep_id;
    }

    public RefundDatail getRefunddetail() {
        return refunddetail;
    }

    public String getState() {
        return state;
    }

    public String getState_id() {
        return state_id;
    }

    public String getState_msg() {
        return state_msg;
    }

    public String getTest_url() {
        return test_url;
    }

    public Comment getThks_msg() {
        return thks_msg;
    }

    public String getTo_date() {
        return to_date;
    }

    public String getTruename() {
        return truename;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public String getYuyue_config_time() {
        return yuyue_config_time;
    }

    /**
     * Null becomes "", so callers can call string methods on the result without a null check. Any
     * other value, "" included, passes through unchanged.
     */
    public String getYuyue_id() {
        return yuyue_id == null ? "" : yuyue_id;
    }

    public String getZc_name() {
        return zc_name;
    }

    /**
     * Setters store values as given, with no checks. Null is accepted everywhere, and only the
     * three getters with fallbacks hide it.
     */
    public void setBefore_advice(String before_advice) {
        this.before_advice = before_advice;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setBind_card(String bind_card) {
        this.bind_card = bind_card;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public void setCancel_tips(String cancel_tips) {
        this.cancel_tips = cancel_tips;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public void setDep_id(String dep_id) {
        this.dep_id = dep_id;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setGet_queue(String get_queue) {
        this.get_queue = get_queue;
    }

    public void setGuahao_amt(String guahao_amt) {
        this.guahao_amt = guahao_amt;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Passing null here replaces the "" default, and getInsurance_is_show then returns null
     * because it has no fallback.
     */
    public void setInsurance_is_show(String insurance_is_show) {
        this.insurance_is_show = insurance_is_show;
    }

    /**
     * A null stored here is reported as "0" by getInsurance_state.
     */
    public void setInsurance_state(String insurance_state) {
        this.insurance_state = insurance_state;
    }

    public void setIs_msg(String is_msg) {
        this.is_msg = is_msg;
    }

    public void setIs_queue(String is_queue) {
        this.is_queue = is_queue;
    }

    public void setJudgment(String judgment) {
        this.judgment = judgment;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setOther_advice(String other_advice) {
        this.other_advice = other_advice;
    }

    /**
     * The caller's list reference is stored directly, so later changes to that list show through
     * getPay_info. Passing null brings back the fresh-empty-list behaviour.
     */
    public void setPay_info(List<ZhenjianOrderModel> pay_info) {
        this.pay_info = pay_info;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public void setPay_state(String pay_state) {
        this.pay_state = pay_state;
    }

    public void setPay_state_msg(String pay_state_msg) {
        this.pay_state_msg = pay_state_msg;
    }

    public void setQueue(String queue) {
        this.queue = queue;
    }

    public void setQueue_before_msg(String queue_before_msg) {
        this.queue_before_msg = queue_before_msg;
    }

    public void setQueue_msg(String queue_msg) {
        this.queue_msg = queue_msg;
    }

    public void setQueue_must_msg(String queue_must_msg) {
        this.queue_must_msg = queue_must_msg;
    }

    public void setQueue_no(String queue_no) {
        this.queue_no = queue_no;
    }

    public void setRe_dep_id(String re_dep_id) {
        this.re_dep_id = re_dep_id;
    }

    public void setRefunddetail(RefundDatail refunddetail) {
        this.refunddetail = refunddetail;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setState_id(String state_id) {
        this.state_id = state_id;
    }

    public void setState_msg(String state_msg) {
        this.state_msg = state_msg;
    }

    public void setTest_url(String test_url) {
        this.test_url = test_url;
    }

    /**
     * Any Comment stored here was created through some OrderDetail instance, because Comment is an
     * inner class; that instance need not be this order.
     */
    public void setThks_msg(Comment thks_msg) {
        this.thks_msg = thks_msg;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public void setYuyue_config_time(String yuyue_config_time) {
        this.yuyue_config_time = yuyue_config_time;
    }

    /**
     * Null is allowed here; getYuyue_id turns it into "" on read.
     */
    public void setYuyue_id(String yuyue_id) {
        this.yuyue_id = yuyue_id;
    }

    public void setZc_name(String zc_name) {
        this.zc_name = zc_name;
    }

    /**
     * Inner evaluation record holding only string fields. Because it is non-static, it is built as
     * order.new Comment(). Serializing a Comment also writes the enclosing OrderDetail, through
     * the implicit outer reference.
     */
    public class Comment implements Serializable {
        /**
         * Separate stream id from OrderDetail's. Each class is versioned on its own.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Getters return fields exactly as stored, so each can be null until the matching setter
         * runs.
         */
        public String getAssess() {
            return assess;
        }

        public String getContent() {
            return content;
        }

        public String getEffect() {
            return effect;
        }

        public String getIllname() {
            return illname;
        }

        public String getOverall() {
            return overall;
        }

        public String getState() {
            return state;
        }

        public void setAssess(String assess) {
            this.assess = assess;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setEffect(String effect) {
            this.effect = effect;
        }

        public void setIllname(String illname) {
            this.illname = illname;
        }

        public void setOverall(String overall) {
            this.overall = overall;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * The fields sit after the accessors. Java resolves fields for method bodies regardless of
         * declaration order, so this placement has no effect.
         */
        private String overall;// 总体评价结果
        private String illname;// 疾病名称
        private String effect;// 病情改善情况
        private String assess;// 是否再次推荐
        private String content;// 评价内容
        /**
         * Inside Comment, the name state refers to this field. Reaching the enclosing order's
         * state would need OrderDetail.this.state.
         */
        private String state;// 评价状态
    }

}
