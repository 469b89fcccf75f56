/*
 * Targets /Secretary/MessageSetReadForType, with public fields that callers set directly.
 * insert_time is a boxed Long, so unlike the primitive fields it is null rather than 0 when left
 * unset.
 */
package com.dalrinor.im2.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.im2.utils.UserHelper;

/**
 * 全部已读
 */

public class SecretaryMessageAllReadRequest extends BasicRequest {

    public long module_type;
    public int notify_type;
    public Long insert_time;

    @Override
    public String getHttpRequestPath() {
        StringBuilder sb = urlBuilder.append(UserHelper.getHttpApi2());
        return sb.append("/Secretary/MessageSetReadForType").toString();
    }
}
