/*
 * Builds the request path by appending "/Briefreport/MessageTotal" to the API base from
 * DeprecatedHttpManager, using the inherited urlBuilder.
 */
package com.dalrinor.im2.model.http.request;

import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.core.model.http.entity.BasicRequest;

public class BriefReportRequest extends BasicRequest {

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(DeprecatedHttpManager.getAPI()).append("/Briefreport/MessageTotal").toString();
    }
}
