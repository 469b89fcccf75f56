/*
 * Request that links customers to groups; the type is fixed when the object is built, while the
 * customer and group ids are set afterwards as fields.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * Description : 客户分组关联关系接口
 */
public class GroupRelationCreateRequest extends BasicRequest {
    public Long customer_id;
    public Integer type;// 1：联系人，2：商机
    public String group_ids;
    public String customer_ids;


    /**
     * This is the only constructor, so every instance is created with a type.
     */
    public GroupRelationCreateRequest(Integer type) {
        this.type = type;
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/group/relation";
    }
}
