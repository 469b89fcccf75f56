/*
 * List-item click handler on the customer map: when the tapped customer has both coordinates, it
 * shows location info at that point labelled with the customer's name, then scrolls the sliding
 * list out of view.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.baidu.mapapi.model.LatLng;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.form.model.FormAddressFieldModel;

class CustomerMapItemClickListener implements BaseItemViewType.OnItemViewClickListener {
    final CRMCustomerMapViewActivity activity;

    CustomerMapItemClickListener(CRMCustomerMapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnItemViewClick(Object object, int position) {
        // The clicked object must be a BaseCustomerModel, otherwise the cast throws.
        FormAddressFieldModel addressModel = ((BaseCustomerModel) object).customerAddress;
        if (addressModel != null && addressModel.latitude != null && addressModel.longitude != null) {
            //移动中心点
            LatLng center = new LatLng(addressModel.latitude, addressModel.longitude);
            activity.showLocationInfo(center, activity.customers.get(position).name);

            activity.scrollLayout.scrollToExit();
        }
    }
}
