/*
 * Request carrying one mobile string, set at construction or by setter, addressed to the
 * /account/sms path.
 */
package com.dalrinor.user.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.user.constant.UserLoginOptions;

public class CheckCodeRequest extends BasicRequest {
    private String mobile;

    public CheckCodeRequest(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String getHttpRequestPath() {
        // The base comes from UserLoginOptions.QUICK, not from UserManager's HTTP API like the
        // other requests here.
        return UserLoginOptions.QUICK.getApi() + "/account/sms";
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
