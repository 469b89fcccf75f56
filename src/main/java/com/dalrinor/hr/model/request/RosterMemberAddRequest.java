/*
 * Request whose path is the HR module id followed by "/roster"; its body, when given, is a map
 * handed to the inherited setObject.
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.utils.HRUserHelper;

import java.util.HashMap;

public class RosterMemberAddRequest extends BasicRequest {

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(HRUserHelper.getHrModuleId()).append("/roster").toString();
    }

    public RosterMemberAddRequest(){
        super();
    }

    public RosterMemberAddRequest(HashMap<String, Object> data){
        setObject(data);
    }
}
