/*
 * One page of an object listing: the objects, the page number, an identity value and a version
 * number.
 */
package com.dalrinor.workspace.clouddisk.model.response;

import java.util.List;

public class GetObjectResponseModel {

    private long identity;
    /**
     * This list is null until set, while the primitive fields default to zero.
     */
    private List<ObjectModel> object_list;
    private int page;
    private long version;//版本号

    public long getIdentity() {
        return identity;
    }

    public List<ObjectModel> getObject_list() {
        return object_list;
    }

    public int getPage() {
        return page;
    }

    public long getVersion() {
        return version;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }

    public void setObject_list(List<ObjectModel> object_list) {
        this.object_list = object_list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
