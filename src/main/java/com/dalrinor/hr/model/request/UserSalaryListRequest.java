/*
 * Request for the fixed path HR module id + "/salary/user", with a start_time and end_time pair
 * held as fields; unlike the per-record salary requests, no id enters the path.
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.utils.HRUserHelper;

public class UserSalaryListRequest extends BasicRequest{
    private long start_time;
    private long end_time;

    public UserSalaryListRequest(long start_time,long end_time){
        super();
        this.start_time=start_time;
        this.end_time=end_time;
    }

    public static UserSalaryListRequest getSalaryForUserRequest(long start_time,long end_time){
        return new UserSalaryListRequest(start_time,end_time);
    }

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(HRUserHelper.getHrModuleId()).append("/salary/user").toString();
    }
}
