package com.dalrinor.common.http.response.workreport;

import java.io.Serializable;

/**
 * The id of a comment just added.
 */
public class ReportCommentResponseModel implements Serializable {
    private long id;

    public long getId() {
        return id;
    }
}
