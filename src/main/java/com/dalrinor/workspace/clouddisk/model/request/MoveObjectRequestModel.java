package com.dalrinor.workspace.clouddisk.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.disk.config.CloudDiskConfig;

import java.util.List;

/**
 * 把文件或文件夹移到目标文件夹
 */
public class MoveObjectRequestModel extends BasicRequest {

    private List<Long> ids;
    private long target_id;

    @Override
    public String getHttpRequestPath() {
        return CloudDiskConfig.getCloudboxHost() + "/object/move";
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public void setTarget_id(long target_id) {
        this.target_id = target_id;
    }
}
