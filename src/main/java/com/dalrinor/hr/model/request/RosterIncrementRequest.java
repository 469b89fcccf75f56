/*
 * Requests roster increments at module/roster/increment and holds an identity value that the path
 * does not include.
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.utils.HRUserHelper;

public class RosterIncrementRequest extends BasicRequest {

    /**
     * Only the constructor sets it and only toString reads it here.
     */
    private long identity;

    public  RosterIncrementRequest(long identity){
        this.identity = identity;
    }

    public static RosterIncrementRequest getRosterIncrement(long identity){
        return new RosterIncrementRequest(identity);
    }

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(HRUserHelper.getHrModuleId()).append("/roster/increment").toString();
    }

    @Override
    public String toString() {
        return "RosterIncrementRequest{" +
                "identity=" + identity +
                '}';
    }
}
