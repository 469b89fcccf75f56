/*
 * Opens the reminder-creation screen when clicked and picks which id to pass. It uses the
 * fragment's activity id if one is set, and otherwise the customer id read from the form.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import com.dalrinor.crm2.sale.controller.ui.activity.ActiveRemindCreateActivity;
import com.dalrinor.foundation.utils.ToastUtils;

class ActiveRemindClickListener implements View.OnClickListener {
    final ActiveCreateFragment fragment;

    ActiveRemindClickListener(ActiveCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // An activityId of -1 means no activity is set, so the customer field in the form is used
        // instead.
        if (fragment.activeId != -1) {
            ActiveRemindCreateActivity.start(fragment.getContext(), fragment.activeId, fragment.getModule());
        } else {
            Object cid = fragment.valueForIdentifier("customer_id");
            // Only a Long value is accepted; a missing or differently typed value shows a toast
            // prompt and opens nothing.
            if (cid != null && cid instanceof Long) {
                long customerId = (Long) cid;
                ActiveRemindCreateActivity.start(fragment.getContext(), customerId, fragment.getModule());
            } else {
                ToastUtils.showToast("请先选择客户");
            }
        }
    }
}
