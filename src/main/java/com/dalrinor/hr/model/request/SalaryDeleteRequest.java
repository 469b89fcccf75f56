/*
 * Request addressing one salary record by id: the path is HR module id + "/salary/" + id, so id 9
 * yields ".../salary/9".
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.utils.HRUserHelper;

public class SalaryDeleteRequest extends BasicRequest {

    private long id;
    public SalaryDeleteRequest(long id){
        this.id=id;
    }

    /**
     * Static shorthand for the constructor.
     */
    public static SalaryDeleteRequest delSalaryRequest(long id){
        return new SalaryDeleteRequest(id);
    }

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(HRUserHelper.getHrModuleId()).append("/salary/").append(id).toString();
    }
}
