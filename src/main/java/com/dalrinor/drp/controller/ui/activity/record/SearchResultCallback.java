/*
 * Passes each search response to the search activity's appendResults, and shows any request
 * message as a toast after the parent Callback2 has handled it.
 */
package com.dalrinor.drp.controller.ui.activity.record;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.utils.ToastUtils;

class SearchResultCallback extends Callback2 {
  final DRPRecordSearchActivity searchActivity;

  SearchResultCallback(DRPRecordSearchActivity activity) {

    this.searchActivity = activity;
  }

  @Override public void onResult(Object object) {
    searchActivity.appendResults(object);
  }

  @Override public void onMessage(String message) {
    super.onMessage(message);
    ToastUtils.showToast(message);
  }
}
