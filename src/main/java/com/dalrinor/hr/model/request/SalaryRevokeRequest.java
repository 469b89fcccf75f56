/*
 * Request against a salary record's notify endpoint where the path uses salaryId, not id, so
 * salaryId 12 gives HR module id + "/salary/12/notify". The second id is held only as a field.
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.utils.HRUserHelper;

public class SalaryRevokeRequest extends BasicRequest {
    private long salaryId;
    private long id;
    public SalaryRevokeRequest(long salaryId,long id){
        this.salaryId=salaryId;
        this.id=id;
    }

    public static SalaryRevokeRequest revokeSalaryRequest(long salary,long id){
        return new SalaryRevokeRequest(salary,id);
    }

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(HRUserHelper.getHrModuleId()).append("/salary/").append(salaryId).append("/notify").toString();
    }
}
