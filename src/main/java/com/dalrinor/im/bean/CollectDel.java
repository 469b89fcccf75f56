/*
 * Request body naming the id of a collected item to delete; toString prints that id.
 */
package com.dalrinor.im.bean;

import com.dalrinor.common.http.request.BasicRequestModel;

/**
 * 删除时候用的
 */
public class CollectDel extends BasicRequestModel {

    @Override
    public String toString() {
        return "CollectDel{" +
                "id='" + id + '\'' +
                '}';
    }

    private String id;

    public CollectDel(String id) {
        this.id = id;
    }

    /**
     * Leaves id null until it is filled in some other way.
     */
    public CollectDel() {
    }
}
