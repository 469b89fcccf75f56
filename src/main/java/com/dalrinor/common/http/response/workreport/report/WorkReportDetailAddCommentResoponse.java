package com.dalrinor.common.http.response.workreport.report;

import java.io.Serializable;

/**
 * The id of a report comment just added.
 */
public class WorkReportDetailAddCommentResoponse implements Serializable {
    private long id;

    public long getId() {
        return id;
    }
}
