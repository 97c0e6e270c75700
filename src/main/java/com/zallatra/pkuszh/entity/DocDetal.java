/*
 * Models a doctor's profile as flat String fields plus four nested blocks, each nested type being
 * a read-only holder of its own strings and lists. The twenty-three String fields each have a
 * getter and setter. The fields ask, sch, surplus and vip have getters only, so those blocks can
 * be populated only by writing fields directly, as reflection or Java deserialization do. Schedule
 * data nests three levels: a block holds ListItem rows, and a row can hold MoreArrItem entries.
 * Every nested type implements Serializable, so the tree can be serialized with its parent,
 * provided the list objects inside are serializable too.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A doctor's home page. Filled by Gson or by ConnectionUntil.toObject (String fields through their setters).
 */
public class DocDetal implements Serializable {
    /**
     * Each nested class declares its own id too, and Java checks each class's id separately when
     * reading serialized data.
     */
    private static final long serialVersionUID = 1L;
    /**
     * No setter exists for this field or for sch, surplus and vip, so getAsk and the other three
     * can return null on an instance built through setters alone.
     */
    private Ask ask;
    /**
     * Counts and flags such as collect, fans and score are Strings, so numeric comparison needs
     * parsing: as text, "9" sorts after "10".
     */
    private String collect;
    private String comm;
    private String dep_id;
    private String dep_name;
    private String detail;
    private String doctor_id;
    private String doctor_name;
    private String expert;
    private String fans;
    private String image;
    private String notice_count;
    private String patient;
    private Sch sch;
    private String score;
    private Surplus surplus;
    private String thks_count;
    /**
     * Raw text as received; nothing here parses or normalizes it.
     */
    private String time;
    private String unit_id;
    private String unit_name;
    private Vip vip;
    /**
     * vip_bought_m and vip_bought_w are independent text values; nothing here relates them to
     * vip_type or to the vip block.
     */
    private String vip_bought_m;
    private String vip_bought_w;
    private String vip_type;
    private String welcome;
    private String zc_name;
    private String zcid;

    /**
     * Returns the nested block itself, so changes made through it show in this instance.
     */
    public Ask getAsk() {
        return ask;
    }

    public String getCollect() {
        return collect;
    }

    public String getComm() {
        return comm;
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

    public String getNotice_count() {
        return notice_count;
    }

    public String getPatient() {
        return patient;
    }

    public Sch getSch() {
        return sch;
    }

    public String getScore() {
        return score;
    }

    public Surplus getSurplus() {
        return surplus;
    }

    public String getThks_count() {
        return thks_count;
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

    public Vip getVip() {
        return vip;
    }

    public String getVip_bought_m() {
        return vip_bought_m;
    }

    public String getVip_bought_w() {
        return vip_bought_w;
    }

    public String getVip_type() {
        return vip_type;
    }

    public String getWelcome() {
        return welcome;
    }

    public String getZc_name() {
        return zc_name;
    }

    public String getZcid() {
        return zcid;
    }

    /**
     * Each setter stores its argument as is; there is no null check, trimming or change
     * notification.
     */
    public void setCollect(String collect) {
        this.collect = collect;
    }

    public void setComm(String comm) {
        this.comm = comm;
    }

    public void setDep_id(String dep_id) {
        this.dep_id = dep_id;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public void setExpert(String expert) {
        this.expert = expert;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setNotice_count(String notice_count) {
        this.notice_count = notice_count;
    }

    public void setPatient(String patient) {
        this.patient = patient;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setThks_count(String thks_count) {
        this.thks_count = thks_count;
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

    public void setVip_bought_m(String vip_bought_m) {
        this.vip_bought_m = vip_bought_m;
    }

    public void setVip_bought_w(String vip_bought_w) {
        this.vip_bought_w = vip_bought_w;
    }

    public void setVip_type(String vip_type) {
        this.vip_type = vip_type;
    }

    public void setWelcome(String welcome) {
        this.welcome = welcome;
    }

    public void setZc_name(String zc_name) {
        this.zc_name = zc_name;
    }

    public void setZcid(String zcid) {
        this.zcid = zcid;
    }

    /**
     * The schedule block: status "1" with its rows in list, otherwise a prompt.
     */
    public static class Sch implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Returned by getList without copying; the getter gives null rather than an empty list
         * when nothing was filled in.
         */
        private List<ListItem> list;
        private String prompt;
        /**
         * Held as text and never interpreted here, so no check ties its value to whether list or
         * prompt is set.
         */
        private String status;

        public List<ListItem> getList() {
            return list;
        }

        public String getPrompt() {
            return prompt;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * The consultation block, ask_pri in cents.
     */
    public static class Ask implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Parse before arithmetic or ordering: compared as Strings, "100" sorts before "99".
         */
        private String ask_pri;
        private String prompt;
        private String status;

        public String getAsk_pri() {
            return ask_pri;
        }

        public String getPrompt() {
            return prompt;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * The private doctor block, prices in cents.
     */
    public static class Vip implements Serializable {
        private static final long serialVersionUID = 1L;
        private String prompt;
        private String status;
        /**
         * vip_pri and vip_week_pri are separate texts; neither is derived from the other here.
         */
        private String vip_pri;
        private String vip_week_pri;

        public String getPrompt() {
            return prompt;
        }

        public String getStatus() {
            return status;
        }

        public String getVip_pri() {
            return vip_pri;
        }

        public String getVip_week_pri() {
            return vip_week_pri;
        }
    }

    /**
     * Remaining private doctor time: type "1" with its text, "0" none left.
     */
    public static class Surplus implements Serializable {
        private static final long serialVersionUID = 1L;
        private String text;
        /**
         * Text, so compare with equals: a string built at runtime is a distinct object, and == on
         * it can be false even when the characters match.
         */
        private String type;

        public String getText() {
            return text;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * One department of the doctor with its schedule rows.
     */
    public static class ListAllItem implements Serializable {
        private static final long serialVersionUID = 1L;
        private String dep_name;
        /**
         * These are the same ListItem rows that Sch holds, so a change to ListItem fields affects
         * both holders.
         */
        private List<ListItem> list;
        private String prompt;
        private String status;
        private String unit_name;

        public String getDep_name() {
            return dep_name;
        }

        public List<ListItem> getList() {
            return list;
        }

        public String getPrompt() {
            return prompt;
        }

        public String getStatus() {
            return status;
        }

        public String getUnit_name() {
            return unit_name;
        }
    }

    /**
     * One schedule row.
     */
    public static class ListItem implements Serializable {
        private static final long serialVersionUID = 1L;
        private String date;
        /**
         * Flags like is_seal and y_state are raw text; the class assigns them no meaning.
         */
        private String is_seal;
        /**
         * Entries for this row; null when absent rather than empty, so iterate only after a null
         * check.
         */
        private List<MoreArrItem> more_arr;
        /**
         * Plain strings per row, separate from sch_id and sch_date; nothing links the list's
         * length to other fields.
         */
        private List<String> sch;
        private String sch_date;
        private String sch_id;
        private String sch_state_3;
        private String unit_id;
        private String week;
        /**
         * A number kept as text; Integer.parseInt would throw NumberFormatException on an empty or
         * non-numeric value, so guard before parsing.
         */
        private String y_num;
        private String y_state;

        public String getDate() {
            return date;
        }

        public String getIs_seal() {
            return is_seal;
        }

        public List<MoreArrItem> getMore_arr() {
            return more_arr;
        }

        public List<String> getSch() {
            return sch;
        }

        public String getSch_date() {
            return sch_date;
        }

        public String getSch_id() {
            return sch_id;
        }

        public String getSch_state_3() {
            return sch_state_3;
        }

        public String getUnit_id() {
            return unit_id;
        }

        public String getWeek() {
            return week;
        }

        public String getY_num() {
            return y_num;
        }

        public String getY_state() {
            return y_state;
        }
    }

    /**
     * Another place where the doctor sees patients.
     */
    public static class MoreArrItem implements Serializable {
        private static final long serialVersionUID = 1L;
        private String dep_name;
        /**
         * Returned as the stored list itself; the class neither copies nor sorts it.
         */
        private List<String> sch;
        private String unit_id;
        private String unit_name;

        public String getDep_name() {
            return dep_name;
        }

        public List<String> getSch() {
            return sch;
        }

        public String getUnit_id() {
            return unit_id;
        }

        public String getUnit_name() {
            return unit_name;
        }
    }
}
