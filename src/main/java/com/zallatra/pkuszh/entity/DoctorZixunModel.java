/*
 * Holds one consultation question linked to a doctor by doctor_id, as text fields plus a boolean
 * already flag. Fields are set and read through plain accessors, and toString prints all nine
 * fields.
 */
package com.zallatra.pkuszh.entity;

public class DoctorZixunModel extends BaseModel {
	private static final long serialVersionUID = 1L;
	private String ask_id;
	private String doctor_id;
	private String ill;
	private String content;
	/**
	 * Primitive boolean, so it defaults to false until setAlready runs and can never be null; its
	 * getter uses the isX form JavaBeans expects for booleans.
	 */
	private boolean already;// 是否已回答
	private String unit_name;
	private String dep_name;
	private String diagnosis;
	private String illness;

	public String getAsk_id() {
		return ask_id;
	}

	public String getContent() {
		return content;
	}

	public String getDep_name() {
		return dep_name;
	}

	public String getDiagnosis() {
		return diagnosis;
	}

	public String getDoctor_id() {
		return doctor_id;
	}

	public String getIll() {
		return ill;
	}

	public String getIllness() {
		return illness;
	}

	public String getUnit_name() {
		return unit_name;
	}

	public boolean isAlready() {
		return already;
	}

	public void setAlready(boolean already) {
		this.already = already;
	}

	public void setAsk_id(String ask_id) {
		this.ask_id = ask_id;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDep_name(String dep_name) {
		this.dep_name = dep_name;
	}

	public void setDiagnosis(String diagnosis) {
		this.diagnosis = diagnosis;
	}

	public void setDoctor_id(String doctor_id) {
		this.doctor_id = doctor_id;
	}

	public void setIll(String ill) {
		this.ill = ill;
	}

	public void setIllness(String illness) {
		this.illness = illness;
	}

	public void setUnit_name(String unit_name) {
		this.unit_name = unit_name;
	}

	@Override
	public String toString() {
		// Built by string concatenation, so unset fields print as the word null rather than
		// throwing, and long texts such as content appear in full with no truncation.
		return "DoctorZixunModel [ask_id=" + ask_id + ", doctor_id=" + doctor_id + ", ill=" + ill + ", content=" + content + ", already=" + already + ", unit_name=" + unit_name + ", dep_name="
				+ dep_name + ", diagnosis=" + diagnosis + ", illness=" + illness + "]";
	}

}
