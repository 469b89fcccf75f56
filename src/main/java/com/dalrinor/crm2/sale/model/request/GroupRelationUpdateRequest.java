/*
 * Request that moves customers from one set of groups to another, carrying source group ids,
 * target group ids and customer ids for the group relation path.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * Description : 联系人修改分组
 */
public class GroupRelationUpdateRequest extends BasicRequest {
    public String from_group_ids;
    public String to_group_ids;
    public String customer_ids;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/group/relation";
    }
}
