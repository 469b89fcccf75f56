package com.dalrinor.im.db.bean;

import java.io.Serializable;

/**
 * Entity mapped to table "DBQueue": a queued value (serialized bytes) of a tube, under a name.
 */
public class DBQueue implements Serializable {

    private Long id;
    private String tube;
    private String name;
    private byte[] value;

    public DBQueue() {
    }

    public DBQueue(Long id) {
        this.id = id;
    }

    public DBQueue(Long id, String tube, String name, byte[] value) {
        this.id = id;
        this.tube = tube;
        this.name = name;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTube() {
        return tube;
    }

    public void setTube(String tube) {
        this.tube = tube;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }

}
