/*
 * Describes one examination report entry on top of BaseModel: an id, hospital and person names,
 * date and time parts, a report type, an attachment and its size. Setters assign to the bare field
 * name, which works because each parameter differs from its field only in the case of its first
 * letter, e.g. aTTACH_FILE versus ATTACH_FILE.
 */
package com.zallatra.pkuszh.entity;

public class ReportModel extends BaseModel{

	private static final long serialVersionUID = 1L;
/**
 * 标识
 */
private String ID;
/**
 * 医院名字
 */
private String HOS_NAME;

/**
 * 人名
 */
private String TRUENAME;
/**
 * 日期
 */
private String DATE_DAY;

/**
 * 时间
 */
private String DATE_TIME;
/**
 * 检查报告
 */
private String TYPE_NAME;
/**
 * 图像资料
 */
private String ATTACH_FILE;
/**
 * 附件大小
 */
private String FILE_SIZE;
public String getATTACH_FILE() {
	return ATTACH_FILE;
}
public String getDATE_DAY() {
	return DATE_DAY;
}
public String getDATE_TIME() {
	return DATE_TIME;
}
public String getFILE_SIZE() {
	return FILE_SIZE;
}
public String getHOS_NAME() {
	return HOS_NAME;
}
public String getID() {
	return ID;
}
public String getTRUENAME() {
	return TRUENAME;
}
public String getTYPE_NAME() {
	return TYPE_NAME;
}
public void setATTACH_FILE(String aTTACH_FILE) {
	// Renaming the parameter to ATTACH_FILE would shadow the field and turn this line into a
	// self-assignment; the same holds for every setter below.
	ATTACH_FILE = aTTACH_FILE;
}
public void setDATE_DAY(String dATE_DAY) {
	DATE_DAY = dATE_DAY;
}
public void setDATE_TIME(String dATE_TIME) {
	DATE_TIME = dATE_TIME;
}
public void setFILE_SIZE(String fILE_SIZE) {
	FILE_SIZE = fILE_SIZE;
}
public void setHOS_NAME(String hOS_NAME) {
	HOS_NAME = hOS_NAME;
}
public void setID(String iD) {
	ID = iD;
}
public void setTRUENAME(String tRUENAME) {
	TRUENAME = tRUENAME;
}
public void setTYPE_NAME(String tYPE_NAME) {
	TYPE_NAME = tYPE_NAME;
}

}
