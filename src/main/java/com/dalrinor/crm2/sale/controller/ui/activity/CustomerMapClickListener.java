/*
 * Handles taps on the map item of a customer row by showing the location of the customer's saved
 * address, labelled with the customer's name.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.baidu.mapapi.model.LatLng;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.form.model.FormAddressFieldModel;

class CustomerMapClickListener implements BaseItemViewType.OnItemViewClickListener {
    final CRMCustomerList4NormalActivity activity;

    CustomerMapClickListener(CRMCustomerList4NormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnItemViewClick(Object vo, int position) {
        BaseCustomerModel model = (BaseCustomerModel) vo;
        // A position beyond the end of the activity's customers list is ignored.
        if (activity.customers.size() <= position) return;
        FormAddressFieldModel addressModel = model.customerAddress;
        // A customer with no address, or with either coordinate missing, is skipped, so LatLng is
        // only built from two non-null values.
        if (addressModel == null || addressModel.latitude == null || addressModel.longitude == null)
            return;

        activity.showLocationInfo(new LatLng(addressModel.latitude, model.customerAddress.longitude), model.name);
    }
}
