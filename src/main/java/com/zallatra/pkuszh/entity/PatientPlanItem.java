/*
 * Describes one plan entry as twelve string fields plus a list of TaskItem objects, with plain
 * getters and setters. getTaskList is the only method that adds behaviour. When no list is set, it
 * creates and stores an empty one on first read, so callers can add tasks to the returned list
 * without a null check.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PatientPlanItem implements Serializable {
    /**
     * Fixed stream id. Changing it breaks reading instances serialized under the old value.
     */
    private static final long serialVersionUID = 7473762839847371L;
    //      planId (String): 计划节点ID ,
    //      planTitle (String): 计划标题 ,
    //      planPeriod (String): 周期,
    //      doctorId (String): 医生ID,
    //      doctorName (String): 医生姓名,
    //      orgName (String): 机构名称,
    //      orgUnitName (String): 科室 ,
    //      planDate (String): 随访开始时间 ,
    //      planEndDate (String): 随访截止时间 ,
    //      planStatus (String): 计划状态 ,
    //      schemeId (String): 方案ID  ,
    //      schemeName (String): 方案名称
    String doctorId, doctorName, orgName, orgUnitName, planDate, planEndDate, planId, planPeriod, planStatus, planTitle, schemeId, schemeName;
    /**
     * Package-private, like the string fields above. Classes in this package can therefore read or
     * write it directly, bypassing the lazy creation in getTaskList.
     */
    List<TaskItem> taskList;

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgUnitName() {
        return orgUnitName;
    }

    public String getPlanDate() {
        return planDate;
    }

    public String getPlanEndDate() {
        return planEndDate;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPlanPeriod() {
        return planPeriod;
    }

    public String getPlanStatus() {
        return planStatus;
    }

    public String getPlanTitle() {
        return planTitle;
    }

    public String getSchemeId() {
        return schemeId;
    }

    public String getSchemeName() {
        return schemeName;
    }

    /**
     * On the first call with a null list, this stores a new ArrayList, so later calls return that
     * same list and additions through it stay in the object. For example, on a fresh item,
     * getTaskList().add(t) followed by getTaskList().size() gives 1.
     */
    public List<TaskItem> getTaskList() {
        if (taskList == null) {
            taskList = new ArrayList<TaskItem>();
        }
        return taskList;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOrgUnitName(String orgUnitName) {
        this.orgUnitName = orgUnitName;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public void setPlanEndDate(String planEndDate) {
        this.planEndDate = planEndDate;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setPlanPeriod(String planPeriod) {
        this.planPeriod = planPeriod;
    }

    public void setPlanStatus(String planStatus) {
        this.planStatus = planStatus;
    }

    public void setPlanTitle(String planTitle) {
        this.planTitle = planTitle;
    }

    public void setSchemeId(String schemeId) {
        this.schemeId = schemeId;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    /**
     * Stores the given reference, null included. A null stored here is replaced by a new empty
     * list on the next getTaskList call.
     */
    public void setTaskList(List<TaskItem> taskList) {
        this.taskList = taskList;
    }
}
