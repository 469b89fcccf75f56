/*
 * Request that sends a single password string to HR module id + "/salary/security"; the password
 * is held only as a field, never in the path.
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.utils.HRUserHelper;

public class SalaryPasswordRequest extends BasicRequest {

    private String password;
    public SalaryPasswordRequest(String password){
        this.password=password;
    }

    /**
     * Static shorthand for the constructor.
     */
    public static SalaryPasswordRequest salaryPasswordRequest(String password){
        return new SalaryPasswordRequest(password);
    }

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(HRUserHelper.getHrModuleId()).append("/salary/security").toString();
    }
}
