/*
 * Request to host + "/storage" holding a title, address and description, all plain strings that
 * default to null and go unchecked here.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.common.callback2.DrpHost;

public class DRPStoreAddRequest extends BasicRequest {

    @Override
    public String getHttpRequestPath() {
        // No id appears in this path; the update request appends one.
        return DrpHost.getDrpHost()+"/storage";
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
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

    public void setStorage_title(String storage_title) {
        this.storage_title = storage_title;
    }

    private String address;
    private String description;
    private String storage_title;
}
