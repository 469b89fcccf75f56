package com.dalrinor.common.http.request.workreport;

import java.io.Serializable;

/**
 * Asks for reports of a member by search type, a page of limit after identity.
 */
public class MyReportListBySearchRequestModel implements Serializable {
    private int type;
    private int search_type;
    private int increment_type;
    private long identity;
    private int limit;
    private String to_uid;

    public MyReportListBySearchRequestModel(int type) {
        this.type = type;
    }

    public void setSearch_type(int search_type) {
        this.search_type = search_type;
    }

    public void setIncrement_type(int increment_type) {
        this.increment_type = increment_type;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }
}
