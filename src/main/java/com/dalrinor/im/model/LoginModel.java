/*
 * Contract for the login-time sync of members, member-department links and departments, each
 * reporting through an HttpInterface callback; initOAData takes no listener.
 */
package com.dalrinor.im.model;

import com.dalrinor.common.http.response.user.IncrementResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.im.db.bean.DBOrgInfo;
import com.dalrinor.im.db.bean.DBOrgInfoMember;

public interface LoginModel {

    public void getUser(HttpInterface listener);
    public void getUserDept(HttpInterface<IncrementResponse<DBOrgInfoMember>> listener);
    public void getDept(HttpInterface<IncrementResponse<DBOrgInfo>> listener);
    public void initOAData();
}
