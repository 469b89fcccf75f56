/*
 * Request for the Report/ReportSentUser endpoint, built on the base URL from
 * AppUtils2.getHttpApiUrl(). It carries one numeric id and a list of UserItem recipients.
 */
package com.dalrinor.workspace.report.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.workspace.utils.AppUtils2;

import java.util.List;

/**
 * @详情：设置人员
 */
public class PostReportSentUserRequestModel extends BasicRequest {
    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Report/ReportSentUser";
    }

    private long id;
    /**
     * The setter stores the given list reference as is, so later changes the caller makes to that
     * list are visible here.
     */
    private List<UserItem> send_user;

    public long getId() {
        return id;
    }

    public List<UserItem> getSend_user() {
        return send_user;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSend_user(List<UserItem> send_user) {
        this.send_user = send_user;
    }
}
