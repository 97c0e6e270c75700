/*
 * Bundles search results in three categories, doctors, diseases and hospitals, each as an inner
 * class holding a typed list and a total string. Getters never return null: a missing category
 * comes back as a fresh, unstored instance whose total is "" and whose list is empty.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchUdi implements Serializable{
	private static final long serialVersionUID = -3927760036002396048L;
	
	private Doc doc;
	private Ill ill;
	private Unit unit;
	/**
	 * Because Doc is a non-static inner class, new Doc() binds to this SearchUdi; data set on that
	 * placeholder is lost unless it is passed to setDoc.
	 */
	public Doc getDoc(){
		return doc==null?new Doc():doc;
	}
	public Ill getIll(){
		return ill==null?new Ill():ill;
	}
	public Unit getUnit(){
		return unit==null?new Unit():unit;
	}
	public void setDoc(Doc doc) {
		this.doc = doc;
	}
	
	public void setIll(Ill ill) {
		this.ill = ill;
	}
	public void setUnit(Unit unit) {
		this.unit = unit;
	}

	/**
	 * Being inner classes, each Doc, Ill and Unit keeps a reference to its enclosing SearchUdi,
	 * which is serialized along with it.
	 */
	public class Doc implements Serializable{
		private static final long serialVersionUID = 1088784251643451414L;
		private List<DoctorItem> list;
		private String total;
		public Doc(){
			this.total ="";
		}
		public List<DoctorItem> getList() {
			return list == null?new ArrayList<DoctorItem>():list;
		}
		public String getTotal() {
			return total;
		}
		public void setList(List<DoctorItem> list) {
			this.list = list;
		}
		public void setTotal(String total) {
			this.total = total;
		}
	}

	public class Ill implements Serializable{
		private static final long serialVersionUID = 8292310032729727228L;
		private List<DiseaseItem> list;
		private String total;
		public Ill(){
			this.total="";
		}
		public List<DiseaseItem> getList() {
			return list == null?new ArrayList<DiseaseItem>():list;
		}
		public String getTotal() {
			return total;
		}
		public void setList(List<DiseaseItem> list) {
			this.list = list;
		}
		public void setTotal(String total) {
			this.total = total;
		}
	}

	public class Unit implements Serializable{
		private static final long serialVersionUID = 5809267809450124591L;
		private List<HospitalItem> list;
		private String total;
		public Unit(){
			this.total="";
		}
		public List<HospitalItem> getList() {
			return list == null?new ArrayList<HospitalItem>():list;
		}
		public String getTotal() {
			return total;
		}
		public void setList(List<HospitalItem> list) {
			this.list = list;
		}
		public void setTotal(String total) {
			this.total = total;
		}
	}
}
