/*
 * Applies customer totals to CRMBaseCustomerDetailActivity. It stores the bean, calls
 * onTabsLoaded, writes the counts into the activity's tabs and refreshes the tab adapter.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.bean.CustomerTotalBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class CustomerTotalCallback extends ResultCallBack<CustomerTotalBean> {
   final CRMBaseCustomerDetailActivity activity;

   CustomerTotalCallback(CRMBaseCustomerDetailActivity activity) {
      this.activity = activity;
   }

   public void onSuccess(CustomerTotalBean customerTotalBean) {
      this.activity.totalBean = customerTotalBean;
      // onTabsLoaded runs before the counts are filled in. The adapter is notified only after
      // fillTabCounts has updated the tabs.
      this.activity.onTabsLoaded();
      this.activity.fillTabCounts(this.activity.tabs, customerTotalBean);
      this.activity.tabAdapter.notifyDataSetChanged();
   }

   /**
    * On failure totalBean keeps its previous value and the tabs are not touched.
    */
   public void onFail(String error) {
      super.onFail(error);
      ToastUtils.showToast(error);
   }
}
