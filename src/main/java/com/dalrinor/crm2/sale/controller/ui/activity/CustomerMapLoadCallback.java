/*
 * Result callback for one page of customers on the map screen. On success it stores the page
 * identity, converts each entry, clears the list on page 1 or appends on later pages, refreshes
 * the adapter, redraws markers and toggles the empty view. An optional listener gets a flag that
 * is false once the loaded count reaches total_count. On failure it steps the page counter back.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.CustomerSingleBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.workspace.track.BaiduOverlayManager;

import java.util.ArrayList;
import java.util.List;

class CustomerMapLoadCallback extends ResultCallBack<CommonListBean<CustomerSingleBean>> {
    final CRMCustomerMapViewActivity activity;
    final DMListener listener;
    CustomerMapLoadCallback(CRMCustomerMapViewActivity activity, DMListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onSuccess(CommonListBean<CustomerSingleBean> data) {
        activity.pageIdentity = data.identity;
        activity.dismissLoading();
        List superCustomerModels = new ArrayList<>();
        if (data.list != null) {
            for (CustomerSingleBean customerSingleBean : data.list) {
                superCustomerModels.add(customerSingleBean.transform());
            }
        }
        if (activity.page == 1) {
            activity.customers.clear();
        }
        activity.customers.addAll(superCustomerModels);
        activity.adapter.notifyDataSetChanged();
        List<OverlayOptions> overlayOptions = new ArrayList<>();
        // Markers are rebuilt for the whole accumulated list, not just this page; entries lacking
        // an address or either coordinate get no marker.
        for (int i = 0; i < activity.customers.size(); i++) {
            if (activity.customers.get(i).customerAddress == null) continue;
            if (activity.customers.get(i).customerAddress.latitude == null || activity.customers.get(i).customerAddress.longitude == null)
                continue;
            OverlayOptions overlayOption = BaiduOverlayManager.createMarkerOptions(
                    new LatLng(
                            activity.customers.get(i).customerAddress.latitude,
                            activity.customers.get(i).customerAddress.longitude),
                    R.drawable.icon_map_pressed,
                    null
            );
            overlayOptions.add(overlayOption);
        }
        activity.showOverlays(overlayOptions);

        // With no customers the map animates to zoom 18 around activity.location instead.
        if (activity.customers.size() == 0) {
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(activity.location).zoom(18.0f);
            activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
        activity.emptyDataLayout.setVisibility(ListUtils.isEmpty(activity.customers) ? View.VISIBLE : View.GONE);
        if (listener != null) {
            // Only an exact match gives false: total_count 45 with 45 loaded passes false, 45 with
            // 20 loaded passes true.
            if (data.total_count == activity.customers.size()) {
                listener.onFinish(false);
            } else {
                listener.onFinish(true);
            }
        }
    }

    @Override
    public void onFail(String msg) {
        super.onFail(msg);
        // Only a page above 1 is stepped back, so a retry asks for the same page again.
        if (activity.page > 1) {
            activity.page--;
        }

        if (listener != null) {
            // Failure always passes true to the listener.
            listener.onFinish(true);
        }
    }
}
