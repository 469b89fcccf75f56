/*
 * Carries the same ids payload as RecycleDeleteRequest, but builds the recycle path on the service
 * host instead of the sale CRM host.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * Description : 服务模块删除放入回收站
 */
public class ServiceRecycleDeleteRequest extends RecycleDeleteRequest {

    public ServiceRecycleDeleteRequest(String ids) {
        super(ids);
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/recycle";
    }
}
