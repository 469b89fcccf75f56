/*
 * Places relation_id in the path /customer/extend/{relation_id}, with module as a separate field;
 * relation_id 5 gives /customer/extend/5.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class CustomerExtendRequest extends BasicRequest {

    /**
     * 根据跟进动态id或者资源关联的到联系人的id，获取客户数据
     */
    public long relation_id;
    public int module;

    public CustomerExtendRequest() {

    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/extend/" + relation_id;
    }

    public CustomerExtendRequest(long relation_id, int module) {
        this.relation_id = relation_id;
        this.module = module;
    }
}
