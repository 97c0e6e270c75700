/*
 * Represents one doctor notice with its replies. It has fourteen fields with a getter and setter
 * each, two of them lists and the rest text, plus a nested reply type that also has full
 * accessors. The list setters keep the caller's list reference and the getters return it, so the
 * object and the caller share one list afterward. Nothing derives one field from another,
 * including the reply count from the reply list.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;
import java.util.List;

public class DocNoticeItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String content;
    private String dep_id;
    private String dep_name;
    private String doctor_id;
    private String doctor_name;
    private String image;
    /**
     * Null until setMore is called; getMore does not substitute an empty list.
     */
    private List<String> more;
    private String nid;
    /**
     * rep and rep_num are stored apart: after adding a reply to this list, rep_num still reads its
     * old value unless setRep_num is called too.
     */
    private List<DoctorSayCommentReply> rep;
    private String rep_num;
    private String time;
    private String unit_id;
    private String unit_name;
    /**
     * Text, not a number; incrementing it means parsing, adding and storing the new string, so "4"
     * becomes "5".
     */
    private String up;

    public String getContent() {
        return content;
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

    public String getImage() {
        return image;
    }

    public List<String> getMore() {
        return more;
    }

    public String getNid() {
        return nid;
    }

    public List<DoctorSayCommentReply> getRep() {
        return rep;
    }

    public String getRep_num() {
        return rep_num;
    }

    public String getTime() {
        return time;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public String getUp() {
        return up;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setImage(String image) {
        this.image = image;
    }

    public void setMore(List<String> more) {
        this.more = more;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public void setRep(List<DoctorSayCommentReply> rep) {
        this.rep = rep;
    }

    public void setRep_num(String rep_num) {
        this.rep_num = rep_num;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public void setUp(String up) {
        this.up = up;
    }

    /**
     * Plain holder of one reply's content, time and username; no field is validated.
     */
    public static class DoctorSayCommentReply implements Serializable {
        private static final long serialVersionUID = 1L;
        private String content;
        /**
         * Kept as raw text, so sorting replies by it is a string comparison, not a time
         * comparison.
         */
        private String time;
        private String username;

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public String getUsername() {
            return username;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
