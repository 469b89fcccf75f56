/*
 * Targets /Secretary/MessageSetRead, wrapping a single secretary id into a list.
 */
package com.dalrinor.im2.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.im2.utils.UserHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 秘书单个已读
 */

public class SecretaryMessageSingleReadRequest extends BasicRequest {

    /**
     * The list is created here, before the constructor body runs, so the constructor's add always
     * has a list to append to. A null id is added as a null element.
     */
    private List<String> secretary_id = new ArrayList<>();

    public SecretaryMessageSingleReadRequest(String secretary_id) {
        this.secretary_id.add(secretary_id);
    }

    public static SecretaryMessageSingleReadRequest setSingleMsgRead(String secretary_id) {
        return new SecretaryMessageSingleReadRequest(secretary_id);
    }

    @Override
    public String getHttpRequestPath() {
        StringBuilder sb = urlBuilder.append(UserHelper.getHttpApi2());
        return sb.append("/Secretary/MessageSetRead").toString();
    }
}
