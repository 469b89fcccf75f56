/*
 * Request to host + "/storage/" + id carrying the same title, address and description fields as
 * the add request.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.common.callback2.DrpHost;

public class DRPStoreUpdateRequest extends BasicRequest {


    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost()+"/storage/"+id;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public String getStorage_title() {
        return storage_title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The path is rebuilt from this field on every call, so set the id first; otherwise it is 0,
     * giving "/storage/0".
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setStorage_title(String storage_title) {
        this.storage_title = storage_title;
    }

    private String address;
    private String description;
    private long id;
    private String storage_title;
}
