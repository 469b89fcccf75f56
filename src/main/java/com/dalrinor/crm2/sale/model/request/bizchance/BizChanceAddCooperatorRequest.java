/*
 * Request that adds participants to one opportunity. business_id forms the path, and
 * cooperator_ids starts as an empty list that callers fill with string ids.
 */
package com.dalrinor.crm2.sale.model.request.bizchance;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增商机参与人接口
 */
public class BizChanceAddCooperatorRequest extends BasicRequest {

    public long business_id;
    public List<String> cooperator_ids = new ArrayList<>();

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/business/" + business_id + "/cooperator";
    }
}
