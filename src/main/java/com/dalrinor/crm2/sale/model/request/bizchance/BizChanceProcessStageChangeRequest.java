/*
 * Request that moves one opportunity to a new stage. All fields are private and written only
 * through setters, and no getters are declared.
 */
package com.dalrinor.crm2.sale.model.request.bizchance;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 变更流程阶段
 */
public class BizChanceProcessStageChangeRequest extends BasicRequest {

    private long new_stage_id;
    /**
     * Boxed, so it can stay null when no time is given.
     */
    private Long expected_time;
    private String reason;
    /**
     * Read only by getHttpRequestPath: setBusinissId(20) gives /customer/business/20/stage, and
     * without the setter the path holds 0.
     */
    private long businissId;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/business/" + businissId + "/stage";
    }

    public void setBusinissId(long businissId) {
        this.businissId = businissId;
    }

    public void setNew_stage_id(long new_stage_id) {
        this.new_stage_id = new_stage_id;
    }

    public void setExpected_time(Long expected_time) {
        this.expected_time = expected_time;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
