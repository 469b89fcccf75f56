package com.dalrinor.workspace.report.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

/**
 * 给汇报点赞
 */
public class WorkReportAddLikeRequestModel extends BasicRequest {

    private int id;

    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Report/AddLike";
    }

    public void setId(int id) {
        this.id = id;
    }
}
