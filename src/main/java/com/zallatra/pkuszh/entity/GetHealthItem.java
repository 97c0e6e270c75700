/*
 * Pairs a list of HealthItem records with a time string through plain getters and setters.
 */
package com.zallatra.pkuszh.entity;

import java.util.ArrayList;
import java.util.List;

public class GetHealthItem {
    private List<HealthItem> healthItem;
    /**
     * 获取时间
     */
    private String time;

    /**
     * A null list yields a new empty list on each call, so items added to that returned list are
     * not kept.
     */
    public List<HealthItem> getHealthItem() {
        return this.healthItem == null ? new ArrayList() : this.healthItem;
    }

    public String getTime() {
        return this.time;
    }

    public void setHealthItem(List<HealthItem> healthItem) {
        this.healthItem = healthItem;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
