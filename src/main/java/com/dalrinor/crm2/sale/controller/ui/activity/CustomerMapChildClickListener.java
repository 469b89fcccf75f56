/*
 * Routes clicks inside a customer row on the map screen. The customer card opens
 * NormalCustomerDetailActivity for that customer id, and the location row opens a map chooser for
 * the customer's address.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.im2.model.bean.PioLocation;
import com.dalrinor.im2.model.bean.PioResult;
import com.dalrinor.track.config.TrackUploadConfig;

// 客户点击
class CustomerMapChildClickListener implements BaseItemViewType.OnItemChildViewClickListener {

  final CRMCustomerMapViewActivity activity;

  CustomerMapChildClickListener(CRMCustomerMapViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void OnItemChildViewClick(View childView, Object dataItem, int position) {
    // dataItem must be a BaseCustomerModel; any other type throws ClassCastException.
    BaseCustomerModel customer = (BaseCustomerModel) dataItem;
    if (childView.getId() == R.id.cv_customer) {
      NormalCustomerDetailActivity.start(activity, customer.id);
    } else if (childView.getId() == R.id.rl_crm_location_des) {
      PioResult poiItem = new PioResult();
      // Location and address are set only when the address and both coordinates exist; otherwise
      // an empty PioResult is still handed to the chooser.
      if (customer.customerAddress != null
          && customer.customerAddress.latitude != null
          && customer.customerAddress.longitude != null) {
        poiItem.setLocation(new PioLocation(
            customer.customerAddress.latitude.doubleValue(),
            customer.customerAddress.longitude.doubleValue()));
        poiItem.setAddress(customer.customerAddress.getAddress());
      }
      TrackUploadConfig.showMapChooser(activity, poiItem);
    }
  }
}
