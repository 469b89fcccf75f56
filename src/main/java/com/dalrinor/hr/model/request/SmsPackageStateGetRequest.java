/*
 * Parameterless request whose path is the SMS host from UserManager's module host followed by
 * "/package/company".
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.user.UserManager;

public class SmsPackageStateGetRequest extends BasicRequest{

    public SmsPackageStateGetRequest(){

    }

    @Override
    public String getHttpRequestPath() {
        return UserManager.getInstance().getModuleHost().getSms()+"/package/company";
    }
}
