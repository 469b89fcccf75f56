package com.dalrinor.workspace.datacenter.model.bean;

public class ItemBean {

    private String key;
    private String value;
    private boolean isCheck;

    public ItemBean(String key, String value, boolean isCheck) {
        this.key = key;
        this.value = value;
        this.isCheck = isCheck;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
