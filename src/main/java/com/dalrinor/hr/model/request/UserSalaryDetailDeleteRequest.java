/*
 * Request on the HR module id + "/salary/" + salaryId + "/user" path shared by the other
 * salary-user requests, naming the row by id and optionally by a type code. It has two constructor
 * and factory pairs; the two-argument pair leaves type at its default of 0.
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.utils.HRUserHelper;

public class UserSalaryDetailDeleteRequest extends BasicRequest {
    private long salaryId;
    private long id;
    private int type;

    public UserSalaryDetailDeleteRequest(long salaryId,long id){
        this.salaryId=salaryId;
        this.id=id;
    }

    public static UserSalaryDetailDeleteRequest deleteRequest(long salaryId,long id){
        return new UserSalaryDetailDeleteRequest(salaryId,id);
    }
    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(HRUserHelper.getHrModuleId()).append("/salary/").append(salaryId).append("/user").toString();
    }

    /**
     * Omits salaryId, so id 5 and type 1 print as UserSalaryDetailDeleteRequest{id=5type=1}.
     */
    @Override
    public String toString() {
        return "UserSalaryDetailDeleteRequest{" +
                "id=" + id +
                "type=" + type +
                '}';
    }
    public static UserSalaryDetailDeleteRequest deleteRequest(long salaryId,long id,int type){
        return new UserSalaryDetailDeleteRequest(salaryId,id,type);
    }

    public UserSalaryDetailDeleteRequest(long salaryId,long id,int type){
        this.salaryId=salaryId;
        this.id=id;
        this.type=type;
    }
}
