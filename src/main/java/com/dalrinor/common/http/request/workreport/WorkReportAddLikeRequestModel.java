package com.dalrinor.common.http.request.workreport;

import java.io.Serializable;

/**
 * Likes a report.
 */
public class WorkReportAddLikeRequestModel implements Serializable {
    private int id;

    public void setId(int id) {
        this.id = id;
    }
}
