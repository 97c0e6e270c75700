package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class NewItem implements Serializable {
    private static final long serialVersionUID = 1L;
}
