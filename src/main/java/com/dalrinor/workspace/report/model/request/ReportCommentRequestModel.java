/*
 * Request for the Report/AddComment endpoint on the base URL from AppUtils2.getHttpApiUrl(). It
 * carries the report id, the comment text and the id of the comment being answered.
 */
package com.dalrinor.workspace.report.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

/**
 * @评论：请求
 */
public class ReportCommentRequestModel extends BasicRequest {

    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Report/AddComment";
    }

    private long report_id;
    private String content;
    /**
     * As a primitive long, this holds 0 when setTo_comment_id is never called. content stays null
     * until it is set.
     */
    private long to_comment_id;

    public String getContent() {
        return content;
    }

    public long getReport_id() {
        return report_id;
    }

    public long getTo_comment_id() {
        return to_comment_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setReport_id(long report_id) {
        this.report_id = report_id;
    }

    public void setTo_comment_id(long to_comment_id) {
        this.to_comment_id = to_comment_id;
    }
}
