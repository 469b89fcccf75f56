/*
 * Request that edits one roster entry: the id goes into the path after "/roster/", and the field
 * map is handed to the inherited setObject.
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.utils.HRUserHelper;

import java.util.HashMap;

/**
 * 修改成员信息
 */

public class RosterMemberUpdateRequest extends BasicRequest {
    private long id;
    /**
     * The id becomes the last path segment, so id 15 gives HR module id + "/roster/15".
     */
    public RosterMemberUpdateRequest(long id,HashMap<String, Object> data){
        super();
        this.id=id;
        setObject(data);
    }

    public static RosterMemberUpdateRequest memberUpRequest(long id,HashMap<String, Object> data){
        return new RosterMemberUpdateRequest(id,data);
    }

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(HRUserHelper.getHrModuleId()).append("/roster/").append(id).toString();
    }
}
