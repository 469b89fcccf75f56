/*
 * Renders each customer in the llRelateKefuCustomer flow layout as a tag from
 * AddRelationActivity.createTagView, passing the activity's kefuCustomerList with the model; the
 * activity is held directly rather than through a choose listener.
 */
package com.dalrinor.common.relation;

import android.view.View;

import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.workspace.utils.flowlayout.BaseFlowLayoutAdapter;
import com.dalrinor.workspace.utils.flowlayout.FlowLayout;

import java.util.List;

class RelateKefuCustomerFlowAdapter extends BaseFlowLayoutAdapter<BaseCustomerModel> {
    final AddRelationActivity activity;

    RelateKefuCustomerFlowAdapter(AddRelationActivity activity, List customers) {
        super(customers);
        this.activity = activity;
    }

    @Override
    public View getView(FlowLayout layout, int position, BaseCustomerModel model) {
        AddRelationActivity activity = this.activity;
        return activity.createTagView(activity.llRelateKefuCustomer, activity.kefuCustomerList, model);
    }
}
