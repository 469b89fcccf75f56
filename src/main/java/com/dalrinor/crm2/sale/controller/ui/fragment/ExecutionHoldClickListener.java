/*
 * Opens the detail screen for a tapped execution item, chosen by the fragment's listStyle. 1 opens
 * ExecutionDetailActivity and 2 opens ServiceExecutionDetailActivity, each given the item id and
 * its method model id.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.crm2.sale.controller.type.CustomerDetailBaseType;
import com.dalrinor.crm2.sale.controller.ui.activity.ExecutionDetailActivity;
import com.dalrinor.crm2.sale.model.vo.ExecutionModel;
import com.dalrinor.crm2.service.controller.activity.ServiceExecutionDetailActivity;

class ExecutionHoldClickListener implements CustomerDetailBaseType.OnItemHoldViewClickListener {
    final CustomerExecutionFragment fragment;

    ExecutionHoldClickListener(CustomerExecutionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClickItem(Object object, int position) {
        // The cast runs before the null check, and a null object casts without error. So a null
        // item launches nothing, and neither does any listStyle other than 1 or 2.
        ExecutionModel executionModel = ((ExecutionModel) object);
        if(object!=null){
            if (fragment.listStyle == 1){
                ExecutionDetailActivity.launch(fragment.getContext(), executionModel.id,executionModel.getMethodModel().getId());
            }

            if (fragment.listStyle == 2){
                ServiceExecutionDetailActivity.launch(fragment.getContext(), executionModel.id,executionModel.getMethodModel().getId());
            }
        }
    }
}
