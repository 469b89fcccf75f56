/*
 * Declares no fields of its own. It only supplies the /Secretary/MessageTotal path, built by
 * appending to the base API address from UserHelper.getHttpApi2().
 */
package com.dalrinor.im2.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.im2.utils.UserHelper;

/**
 * 秘书未读数统计
 */

public class SecretaryTotalRequest extends BasicRequest {


    @Override
    public String getHttpRequestPath() {
        StringBuilder sb = urlBuilder.append(UserHelper.getHttpApi2());
        return sb.append("/Secretary/MessageTotal").toString();
    }
}
