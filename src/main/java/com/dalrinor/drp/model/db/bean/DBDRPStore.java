package com.dalrinor.drp.model.db.bean;

import java.io.Serializable;

public class DBDRPStore implements Serializable {

    private Long id;
    private String storage_title;
    private String address;
    private String description;

    public DBDRPStore() {
    }

    public DBDRPStore(Long id) {
        this.id = id;
    }

    public DBDRPStore(Long id, String storage_title, String address, String description) {
        this.id = id;
        this.storage_title = storage_title;
        this.address = address;
        this.description = description;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStorage_title() {
        return storage_title;
    }

    public void setStorage_title(String storage_title) {
        this.storage_title = storage_title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
