package com.dalrinor.crm.bean;

import java.io.Serializable;

/**
 * A customer taken back into the open sea, as listed in the secretary notification.
 */
public class SecNotifyCustomerBean implements Serializable {
    private long id;
    private String name;
    private long pipeline_id;
    private String reason;
    private int has_permission;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getPipeline_id() {
        return pipeline_id;
    }

    public String getReason() {
        return reason;
    }

    public int getHas_permission() {
        return has_permission;
    }
}
