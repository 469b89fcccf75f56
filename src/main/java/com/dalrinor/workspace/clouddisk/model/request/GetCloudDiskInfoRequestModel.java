/*
 * Request with no fields, sent to the configured cloud box host itself with no path added.
 */
package com.dalrinor.workspace.clouddisk.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.disk.config.CloudDiskConfig;

public class GetCloudDiskInfoRequestModel extends BasicRequest {

    @Override
    public String getHttpRequestPath() {
        return CloudDiskConfig.getCloudboxHost();
    }
}
