/*
 * Request whose path is the GetServerTime endpoint appended to the base URL from
 * AppUtils2.getHttpApiUrl(), with no fields of its own.
 */
package com.dalrinor.workspace.report.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

/**
 * @数据请求：获取网络时间
 */
public class GetNetTimeRequestModel extends BasicRequest {
    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/General/GetServerTime";
    }

}
