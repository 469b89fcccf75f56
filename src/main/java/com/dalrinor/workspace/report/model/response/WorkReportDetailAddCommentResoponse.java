package com.dalrinor.workspace.report.model.response;

/**
 * Reply to adding a comment or a like to a report; it carries no data the app reads.
 */
public class WorkReportDetailAddCommentResoponse {
}
