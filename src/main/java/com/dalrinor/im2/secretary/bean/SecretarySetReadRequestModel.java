/*
 * Request model collecting the secretary message ids to mark as read; addSecretaryId keeps the
 * list free of duplicates.
 */
package com.dalrinor.im2.secretary.bean;

import com.dalrinor.common.http.request.RequestModel;

import java.util.ArrayList;
import java.util.List;

public class SecretarySetReadRequestModel extends RequestModel {

    private List<String> secretary_id = new ArrayList<>();

    public List<String> getSecretaryId() {
        return secretary_id;
    }

    public void setSecretaryId(List<String> secretary_id) {
        this.secretary_id = secretary_id;
    }

    /**
     * Checks with contains first, so adding the same id twice stores it only once.
     */
    public void addSecretaryId(String id){
        if (!secretary_id.contains(id)){
            secretary_id.add(id);
        }
    }
}
