/*
 * Request for a roster entry's status: the path is HR module id + "/roster/" + rosterId +
 * "/status", so rosterId 7 gives ".../roster/7/status". The type value is kept as a field but not
 * used in the path.
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.utils.HRUserHelper;

public class RosterMemberPositionStatusRequest extends BasicRequest {
    private int type;
    private long rosterId;

    public RosterMemberPositionStatusRequest(long rosterId,int type){
        this.type=type;
        this.rosterId=rosterId;
    }

    public static RosterMemberPositionStatusRequest setStatusRequest(long rosterId,int type){
        return new RosterMemberPositionStatusRequest(rosterId,type);
    }

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(HRUserHelper.getHrModuleId()).append("/roster/").append(rosterId).append("/status").toString();
    }
}
