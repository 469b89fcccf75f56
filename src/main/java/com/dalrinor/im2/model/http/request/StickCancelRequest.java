/*
 * Carries one stick id to /Stick/CancelTopToPerson. It can be built with the public constructor or
 * with the static factory, which only delegates to that constructor.
 */
package com.dalrinor.im2.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.im2.utils.UserHelper;

/**
 * 取消置顶
 */

public class StickCancelRequest extends BasicRequest {

    private String stick_id;

    public StickCancelRequest(String stick_id) {
        this.stick_id = stick_id;
    }

    public static StickCancelRequest cancelRequest(String stick_id) {
        return new StickCancelRequest(stick_id);
    }

    @Override
    public String getHttpRequestPath() {
        StringBuilder sb = urlBuilder.append(UserHelper.getHttpApi2());
        return sb.append("/Stick/CancelTopToPerson").toString();
    }
}
