/*
 * Fetches one resume by id; the path is the module id, /resume/ and the id, for example
 * 7/resume/42.
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.utils.HRUserHelper;

public class ResumeDetailRequest extends BasicRequest {

    private long id;

    public ResumeDetailRequest(long id) {
        this.id = id;
    }

    @Override
    public String getHttpRequestPath() {
        return HRUserHelper.getHrModuleId() + "/resume/" + id;
    }
}
