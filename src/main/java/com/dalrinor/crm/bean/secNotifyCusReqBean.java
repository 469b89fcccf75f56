package com.dalrinor.crm.bean;

import java.io.Serializable;

/**
 * Query of the open-sea notification list; sent as request parameters.
 */
public class secNotifyCusReqBean implements Serializable {
    private long pipeline_id;
    private String key;
    private long type;

    public void setPipeline_id(long pipeline_id) {
        this.pipeline_id = pipeline_id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(long type) {
        this.type = type;
    }
}
