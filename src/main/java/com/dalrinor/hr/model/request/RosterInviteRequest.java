/*
 * Describes an invite call that holds a username, mobile and email, with a path built from
 * UserHelper's second API base plus "/Department/InviteLog". The three values never enter the
 * path; only toString reports them.
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.im2.utils.UserHelper;

/**
 * 用于邀请入职接口的请求类
 */

public class RosterInviteRequest extends BasicRequest {


    private String username;
    private String mobile;
    private String email;

    public RosterInviteRequest(String username,String mobile,String email){
        this.username=username;
        this.mobile=mobile;
        this.email=email;
    }

    /**
     * Static factory equal to calling the constructor with the same three arguments in the same
     * order.
     */
    public static RosterInviteRequest getRosterInviteRequest(String username,String mobile,String email){
        return new RosterInviteRequest(username,mobile,email);
    }
    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(UserHelper.getHttpApi2()).append("/Department/InviteLog").toString();
    }

    @Override
    public String toString() {
        return "RosterInviteRequest{" +
                "userName='" + username + '\'' +
                ", mobile='" + mobile + '\'' +
                ", email='" + email + '\'' +
                '}';
    }
}
