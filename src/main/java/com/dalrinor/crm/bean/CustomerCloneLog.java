package com.dalrinor.crm.bean;

import java.io.Serializable;

/**
 * Result of copying a customer into a pipeline.
 */
public class CustomerCloneLog implements Serializable {
    private String describe;
    private long pipeline_id;

    public String getDescribe() {
        return describe;
    }

    public long getPipeline_id() {
        return pipeline_id;
    }
}
