/*
 * Serializable class with no fields or methods beyond its stream version constant.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class UserEvent implements Serializable {

    private static final long serialVersionUID = -3716262985366494661L;


}
