package com.dalrinor.common.http.response.datacenter;

import java.io.Serializable;

/**
 * The title of a statistics column.
 */
public class StatisticsTitle implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
