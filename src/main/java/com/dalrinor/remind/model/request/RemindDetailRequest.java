/*
 * Fetches one reminder; the id is part of the path, so a null id gives a path ending in "/null".
 */
package com.dalrinor.remind.model.request;

import com.dalrinor.remind.host.RemindHostUtils;
import com.dalrinor.core.model.http.entity.BasicRequest;

public class RemindDetailRequest extends BasicRequest {


    public Long remind_id;

    @Override
    public String getHttpRequestPath() {
        return RemindHostUtils.getRemindHost() + "/" + remind_id;
    }
}
