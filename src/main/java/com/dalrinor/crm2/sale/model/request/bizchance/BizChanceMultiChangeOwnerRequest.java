/*
 * Batch owner change request at a fixed path, with ids and new_owner_uid kept private behind
 * getters and setters.
 */
package com.dalrinor.crm2.sale.model.request.bizchance;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 批量变更负责人接口
 */
public class BizChanceMultiChangeOwnerRequest extends BasicRequest{

    /**
     * ids is one string rather than a list. BizChanceOwnerBatchChange targets the same path with a
     * public ids field.
     */
    private String ids;
    private long new_owner_uid;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public long getNew_owner_uid() {
        return new_owner_uid;
    }

    public void setNew_owner_uid(long new_owner_uid) {
        this.new_owner_uid = new_owner_uid;
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/business/owner";
    }
}
