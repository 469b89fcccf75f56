package com.dalrinor.workspace.clouddisk.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.disk.config.CloudDiskConfig;

import java.util.List;

/**
 * 删除文件或文件夹
 */
public class DeleteObjectRequestModel extends BasicRequest {

    private List<Long> ids;

    @Override
    public String getHttpRequestPath() {
        return CloudDiskConfig.getCloudboxHost() + "/object";
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
