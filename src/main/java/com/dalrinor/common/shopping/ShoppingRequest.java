/*
 * Request whose HTTP path is the account API base from UserManager followed by a fixed clipboard
 * segment.
 */
package com.dalrinor.common.shopping;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.user.UserManager;

public class ShoppingRequest extends BasicRequest {
    @Override
    public String getHttpRequestPath() {
        return UserManager.getInstance().getAccountApi() + "/clipboard/gwj" ;
    }

}
