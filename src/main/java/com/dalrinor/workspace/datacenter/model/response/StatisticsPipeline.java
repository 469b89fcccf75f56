package com.dalrinor.workspace.datacenter.model.response;

/**
 * A sales pipeline that CRM statistics can be filtered by.
 */
public class StatisticsPipeline {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
