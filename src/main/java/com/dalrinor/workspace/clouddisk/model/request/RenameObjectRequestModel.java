package com.dalrinor.workspace.clouddisk.model.request;

import com.dalrinor.core.model.http.InvalidParameter;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.disk.config.CloudDiskConfig;

/**
 * 重命名文件或文件夹
 */
public class RenameObjectRequestModel extends BasicRequest {

    @InvalidParameter
    private long id;
    private String name;

    @Override
    public String getHttpRequestPath() {
        return CloudDiskConfig.getCloudboxHost() + "/object/" + id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
