package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.model.bean.CustomerExtend;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.foundation.utils.ToastUtils;

class WhiteCustomerLoadListener implements DMListener<CustomerExtend> {
   final WhiteCustomerDetailActivity activity;
   WhiteCustomerLoadListener(WhiteCustomerDetailActivity activity1) {
      activity = activity1;
   }

   @Override
   public void onFinish(CustomerExtend customerExtend) {
      activity.dismissLoading();
      // whiteListBiz is replaced on every load. Its name is then overwritten from the activity's
      // customer when one is set; otherwise the converted name stays.
      activity.whiteListBiz = customerExtend.toWhiteListBean();
      DBCustomer customer = activity.customer;
      if (customer != null) {
         activity.whiteListBiz.name = customer.getName();
      }
      activity.onFragmentsReady();
   }

   @Override
   public void onError(String msg) {
      activity.dismissLoading();
      ToastUtils.showToast(msg);
   }
}
