package com.dalrinor.workspace.datacenter.model.response;

/**
 * A field that statistics can be counted by: its key and display name.
 */
public class StatisticsFields {

    private String key;
    private String name;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
