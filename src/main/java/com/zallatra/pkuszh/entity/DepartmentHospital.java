/*
 * Bundles one text field, a list of hospital rows and two filter lists, with a nested row type of
 * eight text fields. Both classes declare getters but no setters or constructors. Every field
 * therefore stays null until something writes the private fields directly, as reflection or Java
 * deserialization do.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Hospitals with one department, with the area and level filters the list offers.
 */
public class DepartmentHospital implements Serializable {
    /**
     * Kept fixed so serialized instances stay readable after recompiling, provided fields are not
     * renamed or retyped.
     */
    private static final long serialVersionUID = 1L;
    private String dep_info;
    /**
     * The getters hand back these lists themselves, not copies, so a caller's edits change this
     * object.
     */
    private List<DepartmentHospitalItem> list;
    private List<AreaItem> u_area;
    private List<LevelItem> u_level;

    public String getDep_info() {
        return dep_info;
    }

    public List<DepartmentHospitalItem> getList() {
        return list;
    }

    public List<AreaItem> getU_area() {
        return u_area;
    }

    public List<LevelItem> getU_level() {
        return u_level;
    }

    /**
     * A hospital that has the department.
     */
    public static class DepartmentHospitalItem implements Serializable {
        private static final long serialVersionUID = 1L;
        private String dep_id;
        private String dep_name;
        private String image;
        private String is_ad;
        private String key_level;
        private String unit_id;
        private String unit_level;
        private String unit_name;

        public String getDep_id() {
            return dep_id;
        }

        public String getDep_name() {
            return dep_name;
        }

        public String getImage() {
            return image;
        }

        public String getIs_ad() {
            return is_ad;
        }

        public String getKey_level() {
            return key_level;
        }

        public String getUnit_id() {
            return unit_id;
        }

        public String getUnit_level() {
            return unit_level;
        }

        public String getUnit_name() {
            return unit_name;
        }
    }
}
