package com.dalrinor.common.http.request.task;

import java.io.Serializable;

/**
 * Asks for the task tags of a type.
 */
public class GetTagListRequestModel implements Serializable {
    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
