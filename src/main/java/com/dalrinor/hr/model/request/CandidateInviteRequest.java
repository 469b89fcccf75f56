/*
 * Recommends a candidate by id through the path module/candidate/id/invite.
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.utils.HRUserHelper;

/**
 * 人才推荐给用人部门
 */
public class CandidateInviteRequest extends BasicRequest {
    private long id;

    /**
     * Leaves id at 0; there is no setter, so a real id must come through the other constructor.
     */
    public CandidateInviteRequest() {
    }

    public CandidateInviteRequest(long id) {
        this.id = id;
    }

    @Override
    public String getHttpRequestPath() {
        return HRUserHelper.getHrModuleId() + "/candidate/" + id + "/invite";
    }
}
