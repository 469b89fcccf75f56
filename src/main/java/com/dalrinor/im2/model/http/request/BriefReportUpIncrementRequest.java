/*
 * Requests brief-report increments from the same path as the downward request, but with
 * identity_type 0 and limit 0; only identity comes from the caller.
 */
package com.dalrinor.im2.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.im2.utils.UserHelper;

// 消息提醒接口：员工汇报
public class BriefReportUpIncrementRequest extends BasicRequest {

    private long identity;

    private int identity_type;


    private int limit;

    /**
     * Private, so instances come only from briefReportIncrementRequest, which passes identity
     * straight through.
     */
    private BriefReportUpIncrementRequest(long identity) {
        this.identity = identity;
        this.identity_type = 0;
        this.limit = 0;
    }

    public static BriefReportUpIncrementRequest briefReportIncrementRequest(long identity) {
        return new BriefReportUpIncrementRequest(identity);
    }

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(UserHelper.getHttpApi2()).append("/Briefreport/MessageIncrement").toString();
    }
}
