/*
 * A serializable banner: ad type, image, link and title as strings, plus nested ad content. Each
 * field has a plain getter and setter and stays null until set.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class Banner implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Serializing a Banner also serializes this object, so when it is non-null its class must be
     * serializable too.
     */
    private AdContentItem ad_content;
    private String ad_type;
    private String image;
    private String link;
    private String title;

    public AdContentItem getAd_content() {
        return ad_content;
    }

    public String getAd_type() {
        return ad_type;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public void setAd_content(AdContentItem ad_content) {
        this.ad_content = ad_content;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
