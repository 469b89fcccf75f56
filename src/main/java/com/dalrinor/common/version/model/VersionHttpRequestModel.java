/*
 * Version-check request sent to the account API's version path, carrying the client's last version
 * and a fixed platform value.
 */
package com.dalrinor.common.version.model;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.user.UserManager;

public class VersionHttpRequestModel extends BasicRequest {
   public Integer last_version ;
    public Integer platform = 4 ;
    @Override
    public String getHttpRequestPath() {
        return  UserManager.getInstance().getAccountApi() + "/version" ;
    }
}
