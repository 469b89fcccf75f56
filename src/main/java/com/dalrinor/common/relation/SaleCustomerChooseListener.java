/*
 * Takes the customers picked on the selection screen and replaces the activity's customerList and
 * customerMap with them. It then sets a new SaleCustomerFlowAdapter on llRelateSaleCustomer so the
 * tags are redrawn.
 */
package com.dalrinor.common.relation;

import com.dalrinor.crm2.sale.controller.ui.activity.CRMCustomerList4SelectActivity;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

class SaleCustomerChooseListener implements CRMCustomerList4SelectActivity.CustomerChooseListener {
    final AddRelationActivity activity;

    /**
     * 关联客户选人监听
     */
    SaleCustomerChooseListener(AddRelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoose(List<BaseCustomerModel> customers) {
        this.activity.customerList.clear();
        this.activity.customerMap.clear();
        Iterator iterator = customers.iterator();

        // Keying the map by id keeps one model per id; if an id repeats, the later model replaces
        // the earlier one.
        while (iterator.hasNext()) {
            BaseCustomerModel model = (BaseCustomerModel) iterator.next();
            this.activity.customerMap.put(model.id, model);
        }

        // The list is rebuilt from the map's entries, so its order follows the map's iteration
        // order rather than the pick order.
        iterator = this.activity.customerMap.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            this.activity.customerList.add((BaseCustomerModel) entry.getValue());
        }

        this.activity.llRelateSaleCustomer.setAdapter(new SaleCustomerFlowAdapter(this, this.activity.customerList));
    }
}
