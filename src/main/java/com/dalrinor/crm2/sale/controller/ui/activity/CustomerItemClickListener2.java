/*
 * Opens a customer from the CRM2SecretaryCustomerListActivity list by first fetching that
 * customer's operate permission. The activity's fetchModule picks the data manager:
 * CustomerDataManager for 9000 and ServiceCustomerDataManager for 9500. The matching dispatch
 * listener receives the tapped customer.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.model.bean.CustomerListModel;
import com.dalrinor.crm2.service.model.manager.ServiceCustomerDataManager;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

// 客户列表点击
class CustomerItemClickListener2 implements MultiItemTypeAdapter.OnItemClickListener {

  final CRM2SecretaryCustomerListActivity activity;

  CustomerItemClickListener2(CRM2SecretaryCustomerListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
    // The adapter position indexes customerList directly, so the list must match what the adapter
    // shows.
    final CustomerListModel customer = activity.customerList.get(position);

    activity.showLoading();

    if (activity.fetchModule == 9000) {
      CustomerDataManager.getInstance().fetchCustomerOperatePermission(customer.id, new CustomerDetailDispatchListener(this, customer));
    } else if (activity.fetchModule == 9500) {
      ServiceCustomerDataManager.getInstance().fetchCustomerOperatePermission(customer.id, new ServiceCustomerDispatchListener(this, customer));
    }
  }

  @Override
  public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
    return false;
  }
}
