/*
 * Requests the salary status of one member by appending /salary/ and the member id after the
 * module id on the inherited urlBuilder.
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.utils.HRUserHelper;

public class MemberSalaryStatusRequest extends BasicRequest {
    private long id;

    public  MemberSalaryStatusRequest(long id){
        this.id = id;
    }

    /**
     * Same as the constructor; memberId becomes the id in the path.
     */
    public static MemberSalaryStatusRequest salaryStatusForMemberRequest(long memberId){
        return new MemberSalaryStatusRequest(memberId);
    }

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(HRUserHelper.getHrModuleId())
                .append("/salary/").append(id).toString();
    }

    @Override
    public String toString() {
        return "MemberSalaryStatusRequest{" +
                "id=" + id +
                '}';
    }
}
