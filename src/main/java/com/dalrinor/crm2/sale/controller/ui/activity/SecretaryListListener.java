/*
 * Handles a customer list result for BizSecretaryListActivity: the loading state ends on success
 * or error, results are appended to the activity's list, and the list view is visible only while
 * it holds at least one customer.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.model.bean.CustomerListModel;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.List;

class SecretaryListListener implements DMListener<List<CustomerListModel>> {
    final BizSecretaryListActivity activity;

    SecretaryListListener(BizSecretaryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<CustomerListModel> customerListModels) {
        activity.dismissLoading();
        if (customerListModels != null) {
            // Appends rather than replaces, so earlier customers stay and keep the view visible; a
            // null result leaves the list and adapter untouched.
            activity.customers.addAll(customerListModels);
            activity.adapter.notifyDataSetChanged();
        }
        activity.recyclerView.setVisibility(activity.customers.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(String message) {
        activity.dismissLoading();
        ToastUtils.showToast(message);
    }
}
