package com.dalrinor.workspace.third.kittys.model.bean;

/**
 * One search condition: a filter or sort key and its value.
 */
public class KittyConditionBean {

    private String key;
    private String value;

    public KittyConditionBean(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
