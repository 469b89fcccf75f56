/*
 * Renders each chosen customer as a tag in the llRelateSaleCustomer flow layout through
 * AddRelationActivity.createTagView. It reaches the activity through the choose listener that
 * created it and passes customerList together with the model.
 */
package com.dalrinor.common.relation;

import android.view.View;

import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.workspace.utils.flowlayout.BaseFlowLayoutAdapter;
import com.dalrinor.workspace.utils.flowlayout.FlowLayout;

import java.util.List;

class SaleCustomerFlowAdapter extends BaseFlowLayoutAdapter<BaseCustomerModel> {
    final SaleCustomerChooseListener chooser;

    SaleCustomerFlowAdapter(SaleCustomerChooseListener chooser, List customers) {
        super(customers);
        this.chooser = chooser;
    }

    @Override
    public View getView(FlowLayout layout, int position, BaseCustomerModel model) {
        AddRelationActivity activity = this.chooser.activity;
        return activity.createTagView(activity.llRelateSaleCustomer, activity.customerList, model);
    }
}
