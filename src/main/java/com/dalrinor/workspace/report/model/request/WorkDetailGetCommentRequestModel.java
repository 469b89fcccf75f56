package com.dalrinor.workspace.report.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

/**
 * 汇报评论增量
 */
public class WorkDetailGetCommentRequestModel extends BasicRequest {

    private long id;
    private long identity;

    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Report/IncComment";
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }
}
