package com.dalrinor.workspace.datacenter.model.response;

import java.io.Serializable;

/**
 * One column title of a statistics result.
 */
public class StatisticsTitle implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
