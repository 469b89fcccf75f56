package com.dalrinor.user.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.user.constant.UserLoginOptions;

/**
 * Logs in to the quick-trial environment with a mobile number and the code sent to it by
 * CheckCodeRequest.
 */
public class QuickLoginRequest extends BasicRequest {
    private String mobile;
    private String captcha;

    public QuickLoginRequest(String mobile, String captcha) {
        this.mobile = mobile;
        this.captcha = captcha;
    }

    @Override
    public String getHttpRequestPath() {
        return UserLoginOptions.QUICK.getApi() + "/account/sms/login";
    }
}
