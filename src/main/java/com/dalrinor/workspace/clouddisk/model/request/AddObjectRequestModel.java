/*
 * Request for adding a file object under a parent id on the cloud box host. It carries the name,
 * MD5, size and bucket and is sent to the /fileobject path. Each field has a plain getter and
 * setter.
 */
package com.dalrinor.workspace.clouddisk.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.disk.config.CloudDiskConfig;

public class AddObjectRequestModel extends BasicRequest {
    /**
     * Origin defaults to 1 and is not set by the constructor; only setOrigin changes it.
     */
    private Integer origin = 1;
    private Long pid;
    private String name;
    private String object_md5;
    private Long object_size;
    private String bucket;

    /**
     * The fields are boxed types, and nothing here rejects a null value.
     */
    public AddObjectRequestModel(Long pid, String name, String object_md5, Long object_size, String bucket) {
        this.pid = pid;
        this.name = name;
        this.object_md5 = object_md5;
        this.object_size = object_size;
        this.bucket = bucket;
    }

    public String getBucket() {
        return bucket;
    }

    @Override
    public String getHttpRequestPath() {
        return CloudDiskConfig.getCloudboxHost() + "/fileobject";
    }

    public String getName() {
        return name;
    }

    public String getObject_md5() {
        return object_md5;
    }

    public Long getObject_size() {
        return object_size;
    }

    public Integer getOrigin() {
        return origin;
    }

    public Long getPid() {
        return pid;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObject_md5(String object_md5) {
        this.object_md5 = object_md5;
    }

    public void setObject_size(Long object_size) {
        this.object_size = object_size;
    }

    public void setOrigin(Integer origin) {
        this.origin = origin;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }
}
