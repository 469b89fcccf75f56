/*
 * Request for the account API's /account/sms/changeaccount path that carries only the mobile
 * number it applies to.
 */
package com.dalrinor.more.model;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.more.util.MoreUtils;

public class VerificationCodeRequest extends BasicRequest {
    public String mobile;

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(MoreUtils.getAccountApi()).append("/account/sms/changeaccount").toString();
    }
}
