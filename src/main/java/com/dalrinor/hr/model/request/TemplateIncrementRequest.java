/*
 * Request holding an identity value; its path concatenates the HR module id with
 * "/position/template/increment" directly instead of appending to urlBuilder.
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.utils.HRUserHelper;

public class TemplateIncrementRequest extends BasicRequest {
    private long identity;

    public TemplateIncrementRequest(long identity){
        this.identity=identity;
    }


    @Override
    public String getHttpRequestPath() {
        return HRUserHelper.getHrModuleId()+"/position/template/increment";
    }
}
