/*
 * Request built only through its static factory from an identity. Its path is read from
 * UserManager's industry module host on each call and suffixed with /category/increment.
 */
package com.dalrinor.common.industry.model.http;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.user.UserManager;

public class IndustryRequest extends BasicRequest {

    private long identity;

    private IndustryRequest(long identity) {
        this.identity = identity;
    }

    public static IndustryRequest industryRequest(long identity) {
        return new IndustryRequest(identity);
    }

    @Override
    public String getHttpRequestPath() {
        return UserManager.getInstance().getModuleHost().getIndustry() + "/category/increment";
    }


}
