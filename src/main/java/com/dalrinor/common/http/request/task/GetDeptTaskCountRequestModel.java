package com.dalrinor.common.http.request.task;

import java.io.Serializable;

/**
 * Asks for the task counts of a department.
 */
public class GetDeptTaskCountRequestModel implements Serializable {
    private int department_id;

    public GetDeptTaskCountRequestModel(int department_id) {
        this.department_id = department_id;
    }
}
