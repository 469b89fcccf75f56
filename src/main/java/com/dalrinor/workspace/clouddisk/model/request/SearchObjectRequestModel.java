package com.dalrinor.workspace.clouddisk.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.disk.config.CloudDiskConfig;

/**
 * 在文件夹 id 下按名称或文件类型搜索。
 */
public class SearchObjectRequestModel extends BasicRequest {

    private long id;
    private String name;
    private Integer object_type;
    private int page;
    private int limit;

    @Override
    public String getHttpRequestPath() {
        return CloudDiskConfig.getCloudboxHost() + "/object/search";
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObject_type(Integer object_type) {
        this.object_type = object_type;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
