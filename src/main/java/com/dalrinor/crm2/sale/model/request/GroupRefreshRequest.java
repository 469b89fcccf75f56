/*
 * Batch request for changing customer groups: one body can carry groups to add, groups to modify
 * and group ids to delete, all sent to the customer group path.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.request.dto.InsertGroupModel;
import com.dalrinor.crm2.sale.model.request.dto.UpdateGroupModel;
import com.dalrinor.crm2.sale.utils.SaleUrls;

import java.util.List;

/**
 * Description :   客户分组更新请求
 */
public class GroupRefreshRequest extends BasicRequest {
    public List<InsertGroupModel> insert_groups;//添加相关
    public List<UpdateGroupModel> update_groups;//修改相关
    /**
     * Ids of groups to remove, held as boxed Long values.
     */
    public List<Long> delete_groups;//删除相关
    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/group";
    }
}
