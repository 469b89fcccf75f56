/*
 * Receives a customer list from the data layer, appends it to the activity's list and refreshes
 * the adapter. A null result adds nothing. On error it hides loading and toasts the message.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.model.bean.CustomerListModel;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.List;

class SecretaryCustomerListCallback implements DMListener<List<CustomerListModel>> {
    final CRM2SecretaryCustomerListActivity activity;

    SecretaryCustomerListCallback(CRM2SecretaryCustomerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<CustomerListModel> customerListModels) {
        activity.dismissLoading();
        if (customerListModels != null) {
            activity.customerList.addAll(customerListModels);
            activity.adapter.notifyDataSetChanged();
        }
        // Visibility depends on the whole accumulated list, so an empty result still shows earlier
        // entries.
        activity.recyclerView.setVisibility(activity.customerList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(String error) {
        activity.dismissLoading();
        ToastUtils.showToast(error);
    }
}
