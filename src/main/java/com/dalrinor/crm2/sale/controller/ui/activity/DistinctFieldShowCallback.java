/*
 * Stores the loaded field-display settings on the duplicate-check activity and then builds its
 * list.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.bean.DistinctFieldShowBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

 class DistinctFieldShowCallback extends ResultCallBack<DistinctFieldShowBean> {

     final DistinctToolActivity activity;

     DistinctFieldShowCallback(DistinctToolActivity activity) {
         this.activity = activity;
     }

     @Override
    public void onSuccess(DistinctFieldShowBean data) {
        activity.fieldShowBean = data;
        activity.setupRecyclerView();
    }

     @Override
    public void onFail(String error) {
        super.onFail(error);
        // The list is still set up on failure, and fieldShowBean keeps whatever it held before.
        activity.setupRecyclerView();
    }
}
