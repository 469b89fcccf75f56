package com.dalrinor.workspace.clouddisk.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.disk.config.CloudDiskConfig;

/**
 * 一页文件夹内容；otype 1 时只列文件夹。
 */
public class GetObjectRequestModel extends BasicRequest {

    private long id;
    private Integer otype;
    private int page;
    private int limit;

    @Override
    public String getHttpRequestPath() {
        return CloudDiskConfig.getCloudboxHost() + "/object";
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOtype(Integer otype) {
        this.otype = otype;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
