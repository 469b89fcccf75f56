package com.dalrinor.workspace.clouddisk.model.request;

import com.dalrinor.core.model.http.InvalidParameter;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.disk.config.CloudDiskConfig;

/**
 * 文件或文件夹的详情
 */
public class GetFileInfoRequestModel extends BasicRequest {

    @InvalidParameter
    private long id;

    @Override
    public String getHttpRequestPath() {
        return CloudDiskConfig.getCloudboxHost() + "/object/" + id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
