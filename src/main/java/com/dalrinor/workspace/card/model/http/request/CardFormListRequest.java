package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.common.bean.PageInfo;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.workspace.common.user.CurrentUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Request for a group's form list at "/userform/list", with paging, filter conditions and a sort
 * list held in public fields.
 */
public class CardFormListRequest extends BasicRequest {
    public Long group_id;
    public PageInfo page_info;
    public List<ConditionFilterModel> conditions;
    public List sort;

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/userform/list";
    }

    /**
     * Replaces any earlier conditions with just this one and reuses the existing list. For
     * example, if two conditions were set, one call leaves only this condition, and a null
     * argument is stored as a null element.
     */
    public void setSearchCondition(ConditionFilterModel condition) {
        if (conditions == null) {
            conditions = new ArrayList<>();
        } else {
            conditions.clear();
        }

        conditions.add(condition);
    }
}
