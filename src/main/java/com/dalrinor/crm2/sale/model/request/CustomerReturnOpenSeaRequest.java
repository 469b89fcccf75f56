/*
 * Request that sends a batch of customers back to an open sea with a reason, aimed at the plain
 * /customer path.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

import java.util.List;

/**
 * 客户退回公海
 */
public class CustomerReturnOpenSeaRequest extends BasicRequest {

    public List<Long> customer_ids;
    public Long open_sea_id;
    public String reason;

    /**
     * Preset action tag, so callers need not set it.
     */
    public String type = "backOpensea";

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(SaleUrls.getSaleCrmHost())
                .append("/customer").toString();
    }
}
