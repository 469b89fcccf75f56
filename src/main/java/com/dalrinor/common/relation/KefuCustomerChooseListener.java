/*
 * Takes the customers picked on the selection screen and replaces the activity's kefuCustomerList
 * and kefuCustomerMap with them. It then sets a new KefuCustomerFlowAdapter on
 * llRelateKefuCustomer so the tags are redrawn.
 */
package com.dalrinor.common.relation;

import com.dalrinor.crm2.sale.controller.ui.activity.CRMCustomerList4SelectActivity;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

class KefuCustomerChooseListener implements CRMCustomerList4SelectActivity.CustomerChooseListener {
    final AddRelationActivity activity;

    /**
     * 关联客户选人监听
     */
    KefuCustomerChooseListener(AddRelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoose(List<BaseCustomerModel> customers) {
        this.activity.kefuCustomerList.clear();
        this.activity.kefuCustomerMap.clear();
        Iterator iterator = customers.iterator();

        // Keying the map by id keeps one model per id; if an id repeats, the later model replaces
        // the earlier one.
        while (iterator.hasNext()) {
            BaseCustomerModel model = (BaseCustomerModel) iterator.next();
            this.activity.kefuCustomerMap.put(model.id, model);
        }

        // The list is rebuilt from the map's entries, so its order follows the map's iteration
        // order, which may differ from the pick order.
        iterator = this.activity.kefuCustomerMap.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            this.activity.kefuCustomerList.add((BaseCustomerModel) entry.getValue());
        }

        this.activity.llRelateKefuCustomer.setAdapter(new KefuCustomerFlowAdapter(this, this.activity.kefuCustomerList));
    }
}
