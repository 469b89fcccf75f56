/*
 * Passes a database load result to CRMCustomerList4SeaActivity through onOpenSeaListLoaded. Errors
 * are forwarded to DatabaseCallbackUtils.notifyError with this listener as the source.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

import java.util.List;

public final class CRMCustomerList4SeaLoadListener implements DMListener {
   private final CRMCustomerList4SeaActivity activity;

   public CRMCustomerList4SeaLoadListener(CRMCustomerList4SeaActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onError(String s) {
      DatabaseCallbackUtils.notifyError(this, s);
   }

   @Override
   public final void onFinish(Object result) {
      // The result is cast unchecked to a raw List, so a result that is not a List throws
      // ClassCastException here.
      activity.onOpenSeaListLoaded((List) result);
   }
}
