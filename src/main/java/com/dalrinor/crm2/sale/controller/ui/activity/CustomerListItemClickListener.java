/*
 * Handles taps on child views of a customer list row for the normal customer list screen. A tap on
 * the card opens that customer's detail. A tap on the location area opens a map chooser at the
 * customer's stored coordinates and address. When those coordinates are absent, it instead starts
 * a location picker whose result goes to MapLocationResultListener, together with this listener
 * and the customer.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.form.model.FormAddressFieldModel;
import com.dalrinor.im2.controller.activity.LocationActivity;
import com.dalrinor.im2.model.bean.PioLocation;
import com.dalrinor.im2.model.bean.PioResult;
import com.dalrinor.track.config.TrackUploadConfig;

class CustomerListItemClickListener implements BaseItemViewType.OnItemChildViewClickListener{
    final CRMCustomerList4NormalActivity activity;

    CustomerListItemClickListener(final CRMCustomerList4NormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnItemChildViewClick(View view, Object model, int position) {
        // The adapter passes the row model as Object, and rows here must hold a BaseCustomerModel;
        // any other type throws ClassCastException.
        BaseCustomerModel customerModel = (BaseCustomerModel) model;
        if (view.getId() == R.id.cv_customer) {
            activity.openCustomerDetail(customerModel.id);
        } else if (view.getId() == R.id.rl_crm_location_des) {
            PioResult pioResult = new PioResult();
            FormAddressFieldModel myAdress = customerModel.customerAddress;
            // Both latitude and longitude must be present; an address with only one of them falls
            // through to the picker branch.
            if(myAdress != null && myAdress.latitude != null && myAdress.longitude != null) {
                pioResult.setLocation(new PioLocation(myAdress.latitude, myAdress.longitude));
                pioResult.setAddress(customerModel.customerAddress.getAddress());
            } else {
                // Without coordinates, a location picker is started whose result goes to
                // MapLocationResultListener. The map chooser below is not opened in this case.
                LocationActivity.startWithListener(activity, false, new MapLocationResultListener(this, customerModel));
                return;
            }
            TrackUploadConfig.showMapChooser(activity, pioResult);
        }
    }
}
