/*
 * Request that sets which groups the given customers belong to, with both id lists sent as
 * comma-separated strings.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * Description :   设置客户跟分组关联关系的请求模型
 */
public class GroupRelationSetRequest extends BasicRequest {
    public String group_ids;// 分组ID,多个用逗号隔开,如果清数据,传空
    public String customer_ids;// 客户ID,多个用逗号隔开

    @Override
    public String getHttpRequestPath() {
        // Resolves to the same path as GroupRelationCreateRequest and GroupRelationUpdateRequest,
        // built here in the inherited urlBuilder.
        urlBuilder.append(SaleUrls.getSaleCrmHost())
                .append("/customer/group/relation");
        return urlBuilder.toString();
    }
}
