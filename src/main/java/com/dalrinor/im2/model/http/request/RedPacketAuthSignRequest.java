/*
 * Declares no fields of its own. It only names the /General/RedPacketSign path, appended to the
 * base API address from UserHelper.getHttpApi2(), and is created through its static factory.
 */
package com.dalrinor.im2.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.im2.utils.UserHelper;

public class RedPacketAuthSignRequest extends BasicRequest {

    public static RedPacketAuthSignRequest getRedPacketSign() {
        return new RedPacketAuthSignRequest();
    }

    @Override
    public String getHttpRequestPath() {
        StringBuilder sb = urlBuilder.append(UserHelper.getHttpApi2());
        return sb.append("/General/RedPacketSign").toString();
    }
}
