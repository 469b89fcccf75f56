/*
 * Carries a candidate id and an elimination reason; only the id goes into the path, appended to
 * the inherited urlBuilder as module/candidate/id/eliminate.
 */
package com.dalrinor.hr.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.hr.utils.HRUserHelper;

/**
 * 流程中淘汰的请求参数
 */
public class CandidateEliminateRequest extends BasicRequest {
    private String eliminated_reason;
    private Long id;

    /**
     * Leaves id null, so setId must run before getHttpRequestPath.
     */
    public CandidateEliminateRequest() {
    }

    public String getEliminated_reason() {
        return eliminated_reason;
    }

    public void setEliminated_reason(String eliminated_reason) {
        this.eliminated_reason = eliminated_reason;
    }

    public CandidateEliminateRequest(Long id, String eliminated_reason) {
        this.id = id;
        this.eliminated_reason = eliminated_reason;
    }

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(HRUserHelper.getHrModuleId()).append("/candidate/").append(id).append("/eliminate").toString();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
