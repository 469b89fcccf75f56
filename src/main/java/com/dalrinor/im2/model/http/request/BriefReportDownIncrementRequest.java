/*
 * Asks the brief-report increment path for messages with identity_type fixed at 1 and limit at 20,
 * leaving identity and the nullable is_read filter to the caller.
 */
package com.dalrinor.im2.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.im2.utils.UserHelper;

// 消息提醒接口：员工汇报
public class BriefReportDownIncrementRequest extends BasicRequest {

    private long identity;

    private int identity_type;

    private Integer is_read;

    private int limit;

    /**
     * Uses the same path as BriefReportUpIncrementRequest; only the fixed identity_type and limit
     * values differ.
     */
    public BriefReportDownIncrementRequest(long identity, Integer is_read) {
        this.identity = identity;
        this.identity_type = 1;
        this.is_read = is_read;
        this.limit = 20;
    }

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(UserHelper.getHttpApi2()).append("/Briefreport/MessageIncrement").toString();

    }
}
