/*
 * Request that carries a new mobile number and its verification code to the account API's
 * /account/mobile path.
 */
package com.dalrinor.more.model;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.more.util.MoreUtils;

public class MobileNumChangeRequest extends BasicRequest {

    private String mobile;  //新手机号

    private String validcode;    //验证码

    public MobileNumChangeRequest(String mobile, String validcode) {
        this.mobile = mobile;
        this.validcode = validcode;
    }

    @Override
    public String getHttpRequestPath() {
        // The path is built by appending to the inherited urlBuilder after the account API base.
        return urlBuilder.append(MoreUtils.getAccountApi()).append("/account/mobile").toString();
    }
}
