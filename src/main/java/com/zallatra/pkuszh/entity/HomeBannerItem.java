/*
 * Groups three lists, each paired with a string level field: topad and middelad hold Banner items,
 * and hotdep holds HomeBannerItem$HotDepItem entries. All accessors pass values straight through,
 * so a list that was never set comes back as null rather than empty.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;
import java.util.List;

public class HomeBannerItem implements Serializable {
    /**
     * The value is fixed at 1. Changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1;
    private List<HomeBannerItem$HotDepItem> hotdep;
    private String hotdep_level;
    private List<Banner> middelad;
    private String middelad_level;
    private List<Banner> topad;
    private String topad_level;

    /**
     * Returns the stored list itself, or null if it is unset. Some getters elsewhere in this
     * package return an empty list instead.
     */
    public List<HomeBannerItem$HotDepItem> getHotdep() {
        return this.hotdep;
    }

    public String getHotdep_level() {
        return this.hotdep_level;
    }

    public List<Banner> getMiddelad() {
        return this.middelad;
    }

    public String getMiddelad_level() {
        return this.middelad_level;
    }

    public List<Banner> getTopad() {
        return this.topad;
    }

    public String getTopad_level() {
        return this.topad_level;
    }

    public void setHotdep(List<HomeBannerItem$HotDepItem> hotdep) {
        this.hotdep = hotdep;
    }

    public void setHotdep_level(String hotdep_level) {
        this.hotdep_level = hotdep_level;
    }

    public void setMiddelad(List<Banner> middelad) {
        this.middelad = middelad;
    }

    public void setMiddelad_level(String middelad_level) {
        this.middelad_level = middelad_level;
    }

    public void setTopad(List<Banner> topad) {
        this.topad = topad;
    }

    public void setTopad_level(String topad_level) {
        this.topad_level = topad_level;
    }
}
