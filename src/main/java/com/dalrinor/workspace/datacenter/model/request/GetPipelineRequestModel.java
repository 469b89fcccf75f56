/*
 * Request with no parameters; its path is the AppUtils2 API base URL followed by /Data/pipeline.
 */
package com.dalrinor.workspace.datacenter.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

public class GetPipelineRequestModel extends BasicRequest {
    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Data/pipeline";
    }
}
