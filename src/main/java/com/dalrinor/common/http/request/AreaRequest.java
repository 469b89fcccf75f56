/*
 * Describes a request that holds an identity number and is created only through its static
 * factory. Its path is the deprecated HTTP manager's API base followed by General/AreasIncrement.
 */
package com.dalrinor.common.http.request;

import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.core.model.http.entity.BasicRequest;

public class AreaRequest extends BasicRequest {
    private long identity;

    private AreaRequest(long identity) {
        this.identity = identity;
    }

    public static AreaRequest areaRequest(long identity) {
        return new AreaRequest(identity);
    }

    @Override
    public String getHttpRequestPath() {
        urlBuilder.append(DeprecatedHttpManager.getAPI())
                .append("General/AreasIncrement");
        return urlBuilder.toString();
    }


}
