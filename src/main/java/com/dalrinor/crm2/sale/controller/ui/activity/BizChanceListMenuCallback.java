/*
 * Waits for the sale-process request to answer and then builds the process filter in the given
 * MenuPanel. Success and failure both call initProcessFilter, so the filter is built either way.
 * The IncrementBean that is received is not read here; it only signals that the request has
 * finished.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.bean.IncrementBean;
import com.dalrinor.crm2.sale.model.db.bean.DBSaleProcess;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.view.dropdownmenu.submenu.view.MenuPanel;

class BizChanceListMenuCallback extends ResultCallBack<IncrementBean<DBSaleProcess>> {
   final BizChanceListActivity activity;
   final MenuPanel panel;
   BizChanceListMenuCallback(BizChanceListActivity activity1,MenuPanel panel1) {
      activity = activity1;
      panel = panel1;
   }

   @Override
   public void onSuccess(IncrementBean<DBSaleProcess> increment) {
      activity.initProcessFilter(panel);
   }

   @Override
   public void onFail(String msg) {
      super.onFail(msg);
      // Failure still fills the panel, after the base failure handling has run.
      activity.initProcessFilter(panel);
   }
}
