/*
 * Turns a duplicate-check rule into a map from field id to field bean. When the rule exists and is
 * in use, each enabled DistinctFieldBean is put under its field id and the map goes to the wrapped
 * callback. A missing or disabled rule fails with a fixed message, and upstream failures are
 * forwarded unchanged.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.DistinctFieldBean;
import com.dalrinor.crm2.sale.model.bean.DistinctRuleBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.HashMap;
import java.util.Map;

class DistinctFieldMapCallback extends ResultCallBack<DistinctRuleBean> {
    final CustomerDataManager manager;
    final ResultCallBack callback;

    DistinctFieldMapCallback(CustomerDataManager customerDataManager, ResultCallBack resultCallBack) {
        this.manager = customerDataManager;
        this.callback = resultCallBack;
    }

    @Override
    public void onSuccess(DistinctRuleBean distinctRuleBean) {
        if (distinctRuleBean != null && distinctRuleBean.getIs_using()) {
            Map<Long, DistinctFieldBean> data = new HashMap<>();
            // An enabled rule with no fields returns an empty map.
            if (ListUtils.isEmpty(distinctRuleBean.getDistinct_field()) ) {
                if (callback != null) callback.onSuccess(data);
                return;
            }
            // Fields whose getIs_using is false are skipped, and a repeated field id keeps the
            // later bean because HashMap.put replaces. For example, ids 3 (on), 5 (off) and 3 (on)
            // give a map holding only id 3, mapped to the last bean.
            for (DistinctFieldBean fieldBean : distinctRuleBean.getDistinct_field()) {
                if (fieldBean.getIs_using()) {
                    data.put(fieldBean.getField_id(), fieldBean);
                }
            }
            if (callback != null) callback.onSuccess(data);
        } else {
            if ( callback != null ) callback.onFail("查重规则为空或是未启用");
        }
    }

    @Override
    public void onFail(String message) {
        super.onFail(message);
        if (callback != null) callback.onFail(message);
    }
}
