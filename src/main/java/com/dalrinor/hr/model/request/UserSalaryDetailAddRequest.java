/*
 * Request that carries a field map for one salary record's user path, HR module id + "/salary/" +
 * salaryId + "/user", so salaryId 3 gives ".../salary/3/user". The map goes to the inherited
 * setObject before salaryId is stored.
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.utils.HRUserHelper;

import java.util.HashMap;

public class UserSalaryDetailAddRequest extends BasicRequest {
    private long salaryId;

    public UserSalaryDetailAddRequest(long salaryId,HashMap<String, Object> data){
        setObject(data);
        this.salaryId=salaryId;
    }

    public static UserSalaryDetailAddRequest addRequest(long salaryId,HashMap<String, Object> data){
        return new UserSalaryDetailAddRequest(salaryId,data);
    }

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(HRUserHelper.getHrModuleId()).append("/salary/").append(salaryId).append("/user").toString();
    }
}
