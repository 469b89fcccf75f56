/*
 * Handles a tap on a duplicate-check contact row. When the tool was opened to return data, the
 * row's customer_id goes back to the caller as an OK result and the screen closes. Otherwise the
 * customer permission screen opens for that id.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.model.bean.DistinctContactBean;

 class DistinctContactItemClickListener implements BaseItemViewType.OnItemViewClickListener {

     final DistinctToolActivity activity;

     DistinctContactItemClickListener(DistinctToolActivity activity) {
         this.activity = activity;
     }

     @Override
    public void OnItemViewClick(Object obj, int position) {
        if (activity.resultData) {
            Intent intent = new Intent();
            // The row is read from activity.items by position, not from obj, and must be a
            // DistinctContactBean.
            intent.putExtra(DistinctToolActivity.resultCustomerIdKey, ((DistinctContactBean) activity.items.get(position)).customer_id);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            CustomerPermissionActivity.startPermission(activity, ((DistinctContactBean) activity.items.get(position)).customer_id, 1);
        }
    }
}
