package com.dalrinor.drp.model.bean;

import java.io.Serializable;

/**
 * A storage named in a transfer.
 */
public class StorageBriefBean implements Serializable {

    private long id;
    private String name;

    public StorageBriefBean(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
