/*
 * Request for a salary record's notify endpoint, HR module id + "/salary/" + id + "/notify",
 * carrying a numeric type code and an optional list of ids as fields. The five static factories
 * fix the code: confirmRequest passes 3, the notify factories 2 and the send factories 1, so
 * callers choose a factory rather than a code.
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.utils.HRUserHelper;

import java.util.List;

public class SalaryOperateRequest extends BasicRequest {
    private int type;
    private long id;
    private List<Long> ids;

    /**
     * Full constructor; the two-argument constructor below leaves ids null, and notifyAllRequest
     * and sendAllRequest use it.
     */
    public SalaryOperateRequest(int type,List<Long> ids,long id){
        this.type=type;
        this.ids=ids;
        this.id=id;
    }

    public static SalaryOperateRequest confirmRequest(List<Long> ids,long id){
        return new SalaryOperateRequest(3,ids,id);
    }

    public static SalaryOperateRequest notifyAllRequest(long id){
        return new SalaryOperateRequest(2,id);
    }

    public static SalaryOperateRequest notifySingeRequest(List<Long> ids,long id){
        return new SalaryOperateRequest(2,ids,id);
    }

    public static SalaryOperateRequest sendAllRequest(long id){
        return new SalaryOperateRequest(1,id);
    }

    public static SalaryOperateRequest sendSingeRequest(List<Long> ids,long id){
        return new SalaryOperateRequest(1,ids,id);
    }

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(HRUserHelper.getHrModuleId()).append("/salary/").append(id).append("/notify").toString();
    }

    public SalaryOperateRequest(int type,long id){
        this.type=type;
        this.id=id;
    }
}
