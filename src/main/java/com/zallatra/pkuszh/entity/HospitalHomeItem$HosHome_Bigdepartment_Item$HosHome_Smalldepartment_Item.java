/*
 * Leaf level of the HospitalHomeItem department structure: a dep_id and a dep_name, plus a final
 * reference to the HospitalHomeItem$HosHome_Bigdepartment_Item passed to the constructor.
 * getDep_name turns null into an empty string.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class HospitalHomeItem$HosHome_Bigdepartment_Item$HosHome_Smalldepartment_Item implements Serializable {
    private static final long serialVersionUID = -5122693056470697268L;
    private String dep_id;
    private String dep_name;
    /**
     * The parent is final and serializable, so it is written out whenever this item is serialized.
     * That in turn pulls in the parent's own HospitalHomeItem.
     */
    final HospitalHomeItem$HosHome_Bigdepartment_Item parent;

    public HospitalHomeItem$HosHome_Bigdepartment_Item$HosHome_Smalldepartment_Item(HospitalHomeItem$HosHome_Bigdepartment_Item hosHome_Bigdepartment_Item) {
        this.parent = hosHome_Bigdepartment_Item;
    }

    public String getDep_id() {
        return this.dep_id;
    }

    public String getDep_name() {
        return this.dep_name == null ? "" : this.dep_name;
    }

    public void setDep_id(String dep_id) {
        this.dep_id = dep_id;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }
}
