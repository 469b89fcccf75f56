/*
 * Request model extending BasicRequestModel that carries one id, set only through the constructor.
 * The no-arg constructor leaves id null, and toString prints it as it is.
 */
package com.dalrinor.im2.oldcode.adapter.bean;

import com.dalrinor.common.http.request.BasicRequestModel;

public class CollectDel extends BasicRequestModel {
    private String id;

    public CollectDel(String i) {
        id = i;
    }
    public  CollectDel(){

    }

    @Override
    public String toString() {
        return "CollectDel{" +
                "id='" + id + '\'' +
                '}';
    }
}
