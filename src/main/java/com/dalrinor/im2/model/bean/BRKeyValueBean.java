package com.dalrinor.im2.model.bean;

import java.io.Serializable;

/**
 * One figure of a brief report: its label and its value.
 */
public class BRKeyValueBean implements Serializable {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
