/*
 * Sends a notify call for one roster entry, appending /roster/, the id and /notify to the
 * inherited urlBuilder after the module id.
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.utils.HRUserHelper;

public class RosterCompleteRequest extends BasicRequest{
    private long id;

    public RosterCompleteRequest(long id) {
        this.id = id;
    }

    /**
     * Static shorthand for the constructor.
     */
    public static RosterCompleteRequest rosterCompleteRequest(long id){
        return new RosterCompleteRequest(id);
    }
    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(HRUserHelper.getHrModuleId()).append("/roster/").append(id).append("/notify").toString();
    }
}
