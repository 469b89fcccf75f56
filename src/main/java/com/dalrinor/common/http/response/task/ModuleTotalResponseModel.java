package com.dalrinor.common.http.response.task;

import java.io.Serializable;

/**
 * How many tasks a module holds.
 */
public class ModuleTotalResponseModel implements Serializable {
    private int total;

    public int getTotal() {
        return total;
    }
}
