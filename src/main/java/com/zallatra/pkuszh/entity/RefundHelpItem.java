/*
 * A Serializable title and content pair that has getters only and no setter for either field.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class RefundHelpItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String content;
    private String title;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
