/*
 * Holds one health article summary as four String fields with simple getters and setters.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class HealthItem implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Raw text; no date parsing happens here, so sorting by this field compares characters, not
     * times.
     */
    private String add_time;
    private String description;
    private String image;
    private String title;

    public String getAdd_time() {
        return add_time;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Setters store the given value unchanged, null included.
     */
    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
