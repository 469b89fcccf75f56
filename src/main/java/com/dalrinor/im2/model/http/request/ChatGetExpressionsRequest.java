/*
 * Carries identity and pack_id as primitive longs, both 0 unless the caller assigns them, to the
 * emoji increment path.
 */
package com.dalrinor.im2.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.im2.utils.UserHelper;

public class ChatGetExpressionsRequest extends BasicRequest {

    public long identity;
    public long pack_id;

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(UserHelper.getHttpApi2())
                .append("/emoji/increment")
                .toString();
    }
}
