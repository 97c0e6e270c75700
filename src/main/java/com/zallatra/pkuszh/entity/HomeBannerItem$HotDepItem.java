/*
 * Holds one entry of HomeBannerItem's hotdep list: an image string and a cat_no string, both
 * starting as empty strings, plus a fixed reference to the owning HomeBannerItem.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class HomeBannerItem$HotDepItem implements Serializable {
    private static final long serialVersionUID = 1;
    /**
     * This field is final and not transient, so serializing this item also serializes the whole
     * parent HomeBannerItem it points to.
     */
    final HomeBannerItem parent;
    private String cat_no;
    private String image;

    public HomeBannerItem$HotDepItem(HomeBannerItem homeBannerItem) {
        this.parent = homeBannerItem;
        this.image = "";
        this.cat_no = "";
    }

    public String getCat_no() {
        return this.cat_no;
    }

    public String getImage() {
        return this.image;
    }

    public void setCat_no(String cat_no) {
        this.cat_no = cat_no;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
