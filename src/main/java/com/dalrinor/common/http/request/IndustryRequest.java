/*
 * Request for the industry category increment endpoint, built with an identity value. Its path is
 * the API base from DeprecatedHttpManager followed by a fixed endpoint name.
 */
package com.dalrinor.common.http.request;

import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.core.model.http.entity.BasicRequest;

public class IndustryRequest extends BasicRequest {

    private long identity;

    /**
     * The constructor is private, so instances come only from the static factory below.
     */
    private IndustryRequest(long identity) {
        this.identity = identity;
    }

    public static IndustryRequest industryRequest(long identity) {
        return new IndustryRequest(identity);
    }

    @Override
    public String getHttpRequestPath() {
        // urlBuilder comes from BasicRequest. The base API string is appended first so the
        // endpoint name follows it directly.
        return urlBuilder.append(DeprecatedHttpManager.getAPI())
                .append("Crm/IndustryCategoryIncrement")
                .toString();
    }
}
