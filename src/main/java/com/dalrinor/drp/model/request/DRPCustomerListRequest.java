/*
 * Customer search request sent to the fixed "/customer/search" path. It carries a keyword, the
 * order-count and arrears filters, paging, a search type and a sort list.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.common.callback2.DrpHost;

import java.util.List;

public class DRPCustomerListRequest  extends BasicRequest{

    private String keyword;

    /**
     * Boxed Integer filters stay null until set, so "not set" can be told apart from 0.
     */
    private Integer order_count;

    private Integer arrears_amount;

    /**
     * A primitive int, so page is 0 when never set; search_type behaves the same.
     */
    private int page;

    /**
     * Boxed and null until setPer_page is called.
     */
    private Integer per_page;

    private int search_type;

    private List<ConditionSoreModel> sort;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Integer getOrder_count() {
        return order_count;
    }

    public void setOrder_count(Integer order_count) {
        this.order_count = order_count;
    }

    public Integer getArrears_amount() {
        return arrears_amount;
    }

    public void setArrears_amount(Integer arrears_amount) {
        this.arrears_amount = arrears_amount;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Maps an unset page size to 0, so it can't be told apart from an explicit 0.
     */
    public int getPer_page() {
        return per_page == null ? 0 : per_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public int getSearch_type() {
        return search_type;
    }

    public void setSearch_type(int search_type) {
        this.search_type = search_type;
    }

    /**
     * Returns the stored list itself, with no copy.
     */
    public List<ConditionSoreModel> getSort() {
        return sort;
    }

    public void setSort(List<ConditionSoreModel> sort) {
        this.sort = sort;
    }

    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost()+"/customer/search";
    }
}
