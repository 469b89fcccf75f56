/*
 * Password reset request holding the mobile number, the SMS verification code and the new password
 * entered twice. Fields are filled through setters, and the request targets the account API's
 * /account/password path.
 */
package com.dalrinor.more.model;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.more.util.MoreUtils;

public class PwdResetRequestModel extends BasicRequest {

    private String mobile;

    private String sms_valid_code;

    private String new_pwd_one;

    private String new_pwd_two;


    @Override
    public String getHttpRequestPath() {
        // The path is concatenated directly instead of appended to urlBuilder, so repeated calls
        // return the same string.
        return MoreUtils.getAccountApi() + "/account/password";
    }

    public String getMobile() {
        return mobile;
    }

    public String getSms_valid_code() {
        return sms_valid_code;
    }

    public String getNew_pwd_one() {
        return new_pwd_one;
    }

    public String getNew_pwd_two() {
        return new_pwd_two;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSms_valid_code(String sms_valid_code) {
        this.sms_valid_code = sms_valid_code;
    }

    public void setNew_pwd_one(String new_pwd_one) {
        this.new_pwd_one = new_pwd_one;
    }

    public void setNew_pwd_two(String new_pwd_two) {
        this.new_pwd_two = new_pwd_two;
    }

}
