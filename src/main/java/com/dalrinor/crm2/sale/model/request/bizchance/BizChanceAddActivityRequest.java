/*
 * Request that adds an activity to one opportunity. business_id goes into the path, and the other
 * fields carry the address, content, files, images, voices and importance flag.
 */
package com.dalrinor.crm2.sale.model.request.bizchance;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 新增商机动态
 */
public class BizChanceAddActivityRequest extends BasicRequest{

    public long business_id;

    public String address;

    public String files;

    /**
     * Boxed Integer, so it can be left null when unset, unlike the primitive business_id.
     */
    public Integer is_importance;

    public String images;

    public String content;

    public String voices;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/business/" + business_id + "/activity";
    }
}
