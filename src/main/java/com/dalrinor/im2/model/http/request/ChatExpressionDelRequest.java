/*
 * Sends a list of expression ids to the emoji path, the same path ChatExpressionAddRequest uses.
 */
package com.dalrinor.im2.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.im2.utils.UserHelper;

import java.util.ArrayList;
import java.util.List;

public class ChatExpressionDelRequest extends BasicRequest {

    private List<Long> ids = new ArrayList<>();

    /**
     * Replaces the initial empty list with the caller's list reference. Later changes to that list
     * show up here, and a null argument leaves ids null.
     */
    public ChatExpressionDelRequest(List<Long> ids) {
        this.ids = ids;
    }

    public static ChatExpressionDelRequest chatExpressionDelRequest(List<Long> ids){
        return new ChatExpressionDelRequest(ids);
    }

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(UserHelper.getHttpApi2())
                .append("/emoji")
                .toString();
    }
}
