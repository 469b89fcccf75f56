/*
 * Fixes m and a for a role lookup; both stay public and reassignable.
 */
package com.dalrinor.common.http.request.user;

import com.dalrinor.common.http.request.BasicRequestModel;

/**
 * @explain 权限参数的实体类
 *
 */
public class UserRoleRequestModel extends BasicRequestModel {


    public String m = "user";

    public String a = "getUserRole";


}
