/*
 * Request for a fee search at /customer/fee/filter by customer name, fee number, group and owner,
 * with paging and sort. The fields are public and also have getters and setters, so both routes
 * reach the same values.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.SaleUrls;

import java.util.List;

public class FeeSearchRequest extends BasicRequest {

    public String customer_name;

    public String fee_number;

    /**
     * group_id and owner_uid are held as strings here, not as numbers.
     */
    public String group_id;

    public String owner_uid;

    /**
     * Starts as a fresh PageInfoModel, but setPage_info can replace it, even with null.
     */
    public PageInfoModel page_info = new PageInfoModel();

    /**
     * Null until it is set.
     */
    public List<ConditionSoreModel> sort;

    public String getCustomer_name() {
        return customer_name;
    }

    public String getFee_number() {
        return fee_number;
    }

    public String getGroup_id() {
        return group_id;
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/fee/filter";
    }

    public String getOwner_uid() {
        return owner_uid;
    }

    public PageInfoModel getPage_info() {
        return page_info;
    }

    public List<ConditionSoreModel> getSort() {
        return sort;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setFee_number(String fee_number) {
        this.fee_number = fee_number;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setOwner_uid(String owner_uid) {
        this.owner_uid = owner_uid;
    }

    public void setPage_info(PageInfoModel page_info) {
        this.page_info = page_info;
    }

    public void setSort(List<ConditionSoreModel> sort) {
        this.sort = sort;
    }
}
