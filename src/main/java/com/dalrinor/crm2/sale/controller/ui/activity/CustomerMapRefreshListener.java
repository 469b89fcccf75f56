/*
 * Hooks an OverScrollLayout to CRMCustomerMapViewActivity: the loading gesture asks for the next
 * page, and the refresh gesture does nothing.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

class CustomerMapRefreshListener implements OverScrollLayout.OnRefreshListener {
   final CRMCustomerMapViewActivity activity;

   CustomerMapRefreshListener(CRMCustomerMapViewActivity activity) {
      this.activity = activity;
   }

   /**
    * Left empty, so a pull to refresh does not reload the map data.
    */
   public void onRefresh() {
   }

   public void onLoading() {
      this.activity.loadNextPage();
   }
}
