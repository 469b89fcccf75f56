/*
 * Receives the loaded CustomerExtend for WhiteCustomerDetailActivity and turns it into the
 * activity's white-list bean, then signals that the fragments are ready. On error it hides loading
 * and shows the message. Loading is hidden first on both paths.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.model.bean.CustomerExtend;
import com.dalrinor.foundation.utils.ToastUtils;

class WhiteCustomerLoadListener implements DMListener<CustomerExtend> {
   final WhiteCustomerDetailActivity activity;
   WhiteCustomerLoadListener(WhiteCustomerDetailActivity activity1) {
      activity = activity1;
   }

   @Override
   public void onFinish(CustomerExtend customerExtend) {
      // customerExtend must be non-null, since toWhiteListBean is called on it directly.
      activity.dismissLoading();
      // whiteListBiz is replaced on every load; onFragmentsReady gives it the customer's name.
      activity.whiteListBiz = customerExtend.toWhiteListBean();
      activity.onFragmentsReady();
   }

   @Override
   public void onError(String msg) {
      activity.dismissLoading();
      ToastUtils.showToast(msg);
   }
}
