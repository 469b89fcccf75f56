/*
 * Request for a salary record's log: salaryId builds HR module id + "/salary/" + salaryId +
 * "/log", so salaryId 8 gives ".../salary/8/log", and id is held only as a field.
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.utils.HRUserHelper;

public class UserSalaryLogGetRequest extends BasicRequest{
    private long salaryId;
    private long id;
    public UserSalaryLogGetRequest(long salaryId,long id){
        this.salaryId=salaryId;
        this.id=id;
    }

    public static UserSalaryLogGetRequest salaryLogGetRequest(long salaryId,long id){
        return new UserSalaryLogGetRequest(salaryId,id);
    }

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(HRUserHelper.getHrModuleId()).append("/salary/").append(salaryId).append("/log").toString();
    }
}
