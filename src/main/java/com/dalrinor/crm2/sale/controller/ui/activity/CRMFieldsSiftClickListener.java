/*
 * Confirms a field selection in CRMFieldsSiftActivity. If the static siftResultListener is set, it
 * receives the activity and its selectedFields. Otherwise the activity just closes.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import com.dalrinor.core.model.database.callback.CMListener;

class CRMFieldsSiftClickListener implements View.OnClickListener {
   final CRMFieldsSiftActivity activity;

   CRMFieldsSiftClickListener(CRMFieldsSiftActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      CMListener listener = CRMFieldsSiftActivity.siftResultListener;
      // When a listener is set, this class does not finish the activity itself.
      if (listener != null) {
         listener.onFinish(this.activity, this.activity.selectedFields);
      } else {
         this.activity.finish();
      }

   }
}
