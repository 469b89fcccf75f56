package com.dalrinor.remind.model.request;

import com.dalrinor.remind.host.RemindHostUtils;

/**
 * Edit request: the same body fields as add, addressed to host/remind_id.
 */
public class RemindEditRequest extends RemindAddRequest {

    @Override
    public String getHttpRequestPath() {
        return RemindHostUtils.getRemindHost() + "/" + remind_id;
    }

    /**
     * Primitive long, so an unset id targets the path ending in "/0".
     */
    public long remind_id;
}
