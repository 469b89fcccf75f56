/*
 * Request with no fields, sent to the /config path on the configured cloud box host, which is read
 * on each call.
 */
package com.dalrinor.workspace.clouddisk.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.disk.config.CloudDiskConfig;

public class GetCloudDiskBucketInfoRequestModel extends BasicRequest {

    @Override
    public String getHttpRequestPath() {
        return CloudDiskConfig.getCloudboxHost() + "/config";
    }
}
