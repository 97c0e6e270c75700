/*
 * Groups three lists, of Patient, PayMethod and RegisterFlag entries, each entry a small inner
 * bean whose String fields start as empty strings. The list getters never return null: if a list
 * was never set, or was set to null, they return a new empty ArrayList. The inner beans are
 * non-static inner classes, so each one is tied to a FullProfile instance.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FullProfile implements Serializable {

    /**
     * Keep fixed so profiles serialized earlier still deserialize; each inner class has its own
     * UID.
     */
    private static final long serialVersionUID = 8858039710049016702L;

    private List<Patient> patient_arr;
    private List<PayMethod> pay_method_arr;
    private List<RegisterFlag> registerFlag_arr;

    /**
     * If patient_arr is null, the new empty list is not stored, so adding to it changes nothing
     * here; call setPatient_arr to keep entries. The other two getters work the same way.
     */
    public List<Patient> getPatient_arr() {
        return patient_arr == null ? new ArrayList<Patient>() : patient_arr;
    }

    public List<PayMethod> getPay_method_arr() {
        return pay_method_arr == null ? new ArrayList<PayMethod>()
                : pay_method_arr;
    }

    public List<RegisterFlag> getRegisterFlag_arr() {
        return registerFlag_arr == null ? new ArrayList<RegisterFlag>()
                : registerFlag_arr;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getPatient_arr.
     */
    public void setPatient_arr(List<Patient> patient_arr) {
        this.patient_arr = patient_arr;
    }

    public void setPay_method_arr(List<PayMethod> pay_method_arr) {
        this.pay_method_arr = pay_method_arr;
    }

    public void setRegisterFlag_arr(List<RegisterFlag> registerFlag_arr) {
        this.registerFlag_arr = registerFlag_arr;
    }

    /**
     * Non-static inner class: each Patient holds a hidden reference to its FullProfile, is created
     * as profile.new Patient(), and writes that FullProfile along with itself when serialized.
     */
    public class Patient implements Serializable {

        private static final long serialVersionUID = -148129860793398749L;

        private String patientTypeID, patienTypeName;
        private String patient_id, gy_flag, mt_flag, flag;


        /**
         * Getters return "" rather than null until a setter is called; a setter given null still
         * stores null.
         */
        public Patient() {
            patientTypeID = "";
            patienTypeName = "";
            patient_id = "";
            gy_flag = "";
            mt_flag = "";
            flag = "";
        }

        public String getFlag() {
            return flag;
        }

        public String getGy_flag() {
            return gy_flag;
        }

        public String getMt_flag() {
            return mt_flag;
        }

        public String getPatienTypeName() {
            return patienTypeName;
        }

        public String getPatientTypeID() {
            return patientTypeID;
        }

        public String getPatient_id() {
            return patient_id;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setGy_flag(String gy_flag) {
            this.gy_flag = gy_flag;
        }

        public void setMt_flag(String mt_flag) {
            this.mt_flag = mt_flag;
        }

        public void setPatienTypeName(String patienTypeName) {
            this.patienTypeName = patienTypeName;
        }

        public void setPatientTypeID(String patientTypeID) {
            this.patientTypeID = patientTypeID;
        }

        public void setPatient_id(String patient_id) {
            this.patient_id = patient_id;
        }

    }

    /**
     * Same shape as Patient: bound to an outer FullProfile, with both fields starting as empty
     * strings.
     */
    public class PayMethod implements Serializable {
        private static final long serialVersionUID = -4176617149604434444L;
        private String pay_method, pay_method_name;

        public PayMethod() {
            pay_method = "";
            pay_method_name = "";
        }

        public String getPay_method() {
            return pay_method;
        }

        public String getPay_method_name() {
            return pay_method_name;
        }

        public void setPay_method(String pay_method) {
            this.pay_method = pay_method;
        }

        public void setPay_method_name(String pay_method_name) {
            this.pay_method_name = pay_method_name;
        }

    }

    public class RegisterFlag implements Serializable {
        private static final long serialVersionUID = -6754172156456976001L;
        private String registerFlag_id, registerFlag_name;

        public RegisterFlag() {
            registerFlag_id = "";
            registerFlag_name = "";
        }

        public String getRegisterFlag_id() {
            return registerFlag_id;
        }

        public String getRegisterFlag_name() {
            return registerFlag_name;
        }

        public void setRegisterFlag_id(String registerFlag_id) {
            this.registerFlag_id = registerFlag_id;
        }

        public void setRegisterFlag_name(String registerFlag_name) {
            this.registerFlag_name = registerFlag_name;
        }

    }

}
