/*
 * Request for one row under a salary record: salaryId builds the path HR module id + "/salary/" +
 * salaryId + "/user", while id names the row and is held only as a field.
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.utils.HRUserHelper;

public class UserSalaryDetailGetRequest extends BasicRequest {
    private long salaryId;
    private long id;
    public UserSalaryDetailGetRequest(long salaryId,long id){
        this.salaryId=salaryId;
        this.id=id;
    }

    public static UserSalaryDetailGetRequest getUserSalaryDetail(long salaryId,long id){
        return new UserSalaryDetailGetRequest(salaryId,id);
    }

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(HRUserHelper.getHrModuleId()).append("/salary/").append(salaryId).append("/user").toString();
    }
}
