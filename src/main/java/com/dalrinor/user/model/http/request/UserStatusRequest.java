/*
 * Request to Department/UserStatus under UserManager's HTTP API, holding a public list of uids.
 */
package com.dalrinor.user.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.user.UserManager;

import java.util.List;

public class UserStatusRequest extends BasicRequest {

    /**
     * UserStatusManager.asyncFetchUserStatus fills this with the batch to query.
     */
    public List<Long> uids;

    @Override
    public String getHttpRequestPath() {
        return UserManager.getInstance().getHttpApi() + "/Department/UserStatus";
    }

}
