package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class ActiveItem implements Serializable {
    private static final long serialVersionUID = 1L;
}
