/*
 * Models a province with its list of cities, plus the id and name of one city picked from that
 * list. City entries carry their own id and name, and a province_name that the app fills in. Both
 * classes use fixed serialVersionUIDs, so whole objects, including the nested city list, can go
 * through Java serialization.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A province (area_name) with its cities; city_id and city_name carry a picked city.
 */
public class ProvinceCityItem implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized copies readable after the class is recompiled, as
     * long as its fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String area_name;
    /**
     * getCity returns this same list object, so changes made through it change this item; it is
     * null until setCity is called.
     */
    private List<City> city;
    private String city_id;
    private String city_name;

    public String getArea_name() {
        return area_name;
    }

    public List<City> getCity() {
        return city;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setCity(List<City> city) {
        this.city = city;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    /**
     * A city of a province; province_name is set by the app, not the server.
     */
    public static class City implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * A City reuses the area_ prefix: here area_id and area_name describe the city, while the
         * outer area_name holds the province.
         */
        private String area_id;
        private String area_name;
        private String province_name;

        public String getArea_id() {
            return area_id;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }
    }
}
