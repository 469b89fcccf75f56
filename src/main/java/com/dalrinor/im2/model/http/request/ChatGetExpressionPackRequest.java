/*
 * Carries only a boxed identity, null until the caller sets it, to the emoji pack increment path.
 */
package com.dalrinor.im2.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.im2.utils.UserHelper;

public class ChatGetExpressionPackRequest extends BasicRequest {

    public Long identity;

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(UserHelper.getHttpApi2())
                .append("/emoji/pack/increment")
                .toString();
    }

}
