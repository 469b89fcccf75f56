package com.dalrinor.im2.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A named group of figures of a brief report, with the key of its module.
 */
public class BRTextBean implements Serializable {

    private String key;
    private String name;
    private List<BRKeyValueBean> values;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public List<BRKeyValueBean> getValues() {
        return values;
    }
}
