package com.dalrinor.im.db.bean;

import java.io.Serializable;

/**
 * Entity mapped to table "DBCache": a value stored as bytes under a key.
 */
public class DBCache implements Serializable {

    private String key;
    private byte[] value;

    public DBCache() {
    }

    public DBCache(String key) {
        this.key = key;
    }

    public DBCache(String key, byte[] value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }

}
