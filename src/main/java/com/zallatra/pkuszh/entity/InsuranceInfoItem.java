/*
 * Holds eleven strings with getters and setters. Most getters turn null into an empty string, but
 * getIs_quit falls back to "0", and getCard_type and getState return the raw value, which may be
 * null. Callers that test emptiness must therefore handle those two fields separately.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class InsuranceInfoItem implements Serializable {
    /**
     * Keep this value unchanged while previously serialized instances must still deserialize.
     */
    private static final long serialVersionUID = 1014241020875484011L;
    private String card_no;
    private String card_type;
    private String explain;
    private String is_give;
    private String is_quit;
    private String msg_tips;
    private String phone;
    private String policy_no;
    private String service_tel;
    private String state;
    private String truename;

    public String getCard_no() {
        return this.card_no == null ? "" : this.card_no;
    }

    public String getCard_type() {
        // card_type is returned as stored and may be null, unlike most neighbouring getters.
        return this.card_type;
    }

    public String getExplain() {
        return this.explain == null ? "" : this.explain;
    }

    public String getIs_give() {
        return this.is_give == null ? "" : this.is_give;
    }

    public String getIs_quit() {
        // Defaults to "0" rather than an empty string when unset, so comparing with "0" or parsing
        // it as a number works before the field is set.
        return this.is_quit == null ? "0" : this.is_quit;
    }

    public String getMsg_tips() {
        return this.msg_tips == null ? "" : this.msg_tips;
    }

    public String getPhone() {
        return this.phone == null ? "" : this.phone;
    }

    public String getPolicy_no() {
        return this.policy_no == null ? "" : this.policy_no;
    }

    public String getService_tel() {
        return this.service_tel == null ? "" : this.service_tel;
    }

    public String getState() {
        // state likewise has no default and may be null.
        return this.state;
    }

    public String getTruename() {
        return this.truename == null ? "" : this.truename;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setIs_give(String is_give) {
        this.is_give = is_give;
    }

    public void setIs_quit(String is_quit) {
        this.is_quit = is_quit;
    }

    public void setMsg_tips(String msg_tips) {
        this.msg_tips = msg_tips;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPolicy_no(String policy_no) {
        this.policy_no = policy_no;
    }

    public void setService_tel(String service_tel) {
        this.service_tel = service_tel;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }
}
