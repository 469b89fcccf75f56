/*
 * Request that carries a field map for a salary record's user path, HR module id + "/salary/" +
 * salaryId + "/user", so salaryId 3 gives ".../salary/3/user". The map goes to the inherited
 * setObject after salaryId is stored.
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.utils.HRUserHelper;

import java.util.HashMap;

public class UserSalaryDetailEditRequest extends BasicRequest {
    private long salaryId;

    public UserSalaryDetailEditRequest(long salaryId,HashMap<String, Object> data){
        this.salaryId=salaryId;
        setObject(data);

    }
    public static UserSalaryDetailEditRequest userSalaryDetailEditRequest(long salaryId,HashMap<String, Object> data){
        return new UserSalaryDetailEditRequest(salaryId,data);
    }

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(HRUserHelper.getHrModuleId()).append("/salary/").append(salaryId).append("/user").toString();
    }
}
