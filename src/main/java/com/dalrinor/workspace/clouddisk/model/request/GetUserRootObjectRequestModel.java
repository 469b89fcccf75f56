/*
 * Request with no fields, sent to the /object/user path on the configured cloud box host.
 */
package com.dalrinor.workspace.clouddisk.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.disk.config.CloudDiskConfig;

public class GetUserRootObjectRequestModel extends BasicRequest{

    @Override
    public String getHttpRequestPath() {
        return CloudDiskConfig.getCloudboxHost() + "/object/user";
    }
}
