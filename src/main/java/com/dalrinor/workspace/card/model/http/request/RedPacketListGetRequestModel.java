/*
 * Collects the filter, sort and paging settings for the "/redpacketlist" path, built from
 * CurrentUser's base URL. All four fields begin null and are set independently, so any subset of
 * them may be left unset.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.common.bean.PageInfo;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.workspace.common.user.CurrentUser;

import java.util.List;

/**
 * Description:红包列表获取
 */

public class RedPacketListGetRequestModel extends BasicRequest {

    private String title_filter;
    private PageInfo page_info;
    private ConditionSoreModel type_sort;
    /**
     * The condition filters and the ConditionSoreModel sort come from the sale module's bean
     * package. The list is kept by reference, not copied.
     */
    private List<ConditionFilterModel> condition;

    public List<ConditionFilterModel> getCondition() {
        return condition;
    }

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/redpacketlist";
    }

    public PageInfo getPage_info() {
        return page_info;
    }

    public String getTitle_filter() {
        return title_filter;
    }

    public ConditionSoreModel getType_sort() {
        return type_sort;
    }

    public void setCondition(List<ConditionFilterModel> condition) {
        this.condition = condition;
    }

    public void setPage_info(PageInfo page_info) {
        this.page_info = page_info;
    }

    public void setTitle_filter(String title_filter) {
        this.title_filter = title_filter;
    }

    public void setType_sort(ConditionSoreModel type_sort) {
        this.type_sort = type_sort;
    }
}
