/*
 * Carries three request values, identity, increment_type and limit, on top of whatever
 * RequestModel itself holds.
 */
package com.dalrinor.oa.attendance.model.request;

import com.dalrinor.common.http.request.RequestModel;

/**
 * 提交参数
 */

public class AttendanceIncrementModel extends RequestModel {

    /**
     * All three fields are primitives, so a field that is never set reads as 0 rather than null.
     */
    private long identity;
    private int increment_type;
    private int limit;

    public long getIdentity() {
        return identity;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }

    public int getIncrement_type() {
        return increment_type;
    }

    public void setIncrement_type(int increment_type) {
        this.increment_type = increment_type;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

}
