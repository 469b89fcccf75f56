/*
 * Requests one candidate by id; with module id 7 and id 42 the path is 7/candidate/42, built by
 * plain concatenation.
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.utils.HRUserHelper;

/**
 * desc   : 人才详情
 *
 */
public class CandidateDetailRequest extends BasicRequest {
    private long id;

    public CandidateDetailRequest(long id) {
        this.id = id;
    }

    @Override
    public String getHttpRequestPath() {
        return HRUserHelper.getHrModuleId() + "/candidate/" + id;
    }
}
