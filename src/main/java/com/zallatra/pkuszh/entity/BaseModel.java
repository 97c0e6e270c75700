/*
 * Empty Serializable base that subclasses such as CommentModel extend to become Serializable.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;
    
}
