/*
 * Child-view click handler for customer items on the map screen. The customer card opens the
 * customer detail screen, and the location row opens a map chooser for the customer's address.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.im2.model.bean.PioLocation;
import com.dalrinor.im2.model.bean.PioResult;
import com.dalrinor.track.config.TrackUploadConfig;

class MapItemClickListener implements BaseItemViewType.OnItemChildViewClickListener {
    final ServiceCustomerMapViewActivity activity;

    MapItemClickListener(ServiceCustomerMapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnItemChildViewClick(View v, Object m, int p) {
        // The item model is cast to BaseCustomerModel for its id and address.
        BaseCustomerModel cm = (BaseCustomerModel)m;
        // Clicks on any other child view fall through both branches and do nothing.
        if(v.getId() == R.id.cv_customer) {
            ServiceNormalCustomerDetailActivity.start3(activity, cm.id);
        } else if(v.getId() == R.id.rl_crm_location_des) {
            PioResult result = new PioResult();
            // Location and address are filled in only when the address and both coordinates are
            // present; otherwise the chooser receives an empty result.
            if(cm.customerAddress != null && cm.customerAddress.latitude != null && cm.customerAddress.longitude != null) {
                PioLocation location = new PioLocation(cm.customerAddress.latitude.doubleValue(), cm.customerAddress.longitude.doubleValue());
                result.setLocation(location);
                result.setAddress(cm.customerAddress.getAddress());
            }

            // Runs in both cases, so a customer without coordinates still opens the chooser.
            TrackUploadConfig.showMapChooser(activity, result);
        }
    }
}
