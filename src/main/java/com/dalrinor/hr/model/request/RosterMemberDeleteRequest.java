/*
 * Request addressing one roster entry: the path appends the stored id after "/roster/", so id 42
 * yields the HR module id + "/roster/42".
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.utils.HRUserHelper;

public class RosterMemberDeleteRequest extends BasicRequest {
    private long id;

    public RosterMemberDeleteRequest(long id){
        super();
        this.id=id;
    }

    /**
     * Static shorthand for the constructor.
     */
    public static RosterMemberDeleteRequest deleteMemberRequest(long id){
        return new RosterMemberDeleteRequest(id);
    }

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(HRUserHelper.getHrModuleId()).append("/roster/").append(id).toString();
    }
}
