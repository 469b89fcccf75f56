package com.dalrinor.workspace.report.model.response;

/**
 * Reply to adding a comment or a like to a report: the id of the comment or like.
 */
public class WorkReportDetailAddCommentResoponse {

    private long id;

    public long getId() {
        return id;
    }
}
