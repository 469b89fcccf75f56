/*
 * Search result holding an identity value and the matching objects. Unlike the listing response,
 * it carries no page number or version.
 */
package com.dalrinor.workspace.clouddisk.model.response;

import java.util.List;

public class SearchObjectResponseModel {

    private long identity;
    private List<ObjectModel> object_list;

    public long getIdentity() {
        return identity;
    }

    public List<ObjectModel> getObject_list() {
        return object_list;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }

    public void setObject_list(List<ObjectModel> object_list) {
        this.object_list = object_list;
    }
}
