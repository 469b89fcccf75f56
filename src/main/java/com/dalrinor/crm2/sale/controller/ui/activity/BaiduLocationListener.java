/*
 * Feeds each location fix from GpsUtils to the activity's Baidu map as the "my location" marker.
 * On the first fix while the activity's locationEnabled flag is set, it also moves the camera
 * there. The activity owns both the map and that flag, and this listener clears the flag after the
 * move, so later fixes only update the marker.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.dalrinor.utils.GpsUtils;

/**
 * <p> 百度定位 </p>
 *
 */
class BaiduLocationListener implements GpsUtils.OnReceiveGpsData {

    final CRMCustomerBaseToggleActivity activity;

    BaiduLocationListener(CRMCustomerBaseToggleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveGpsData(BDLocation location) {
        // Fixes are dropped while there is no location or the activity's map view is not set yet.
        if (location == null || activity.mapBaidu == null) return;

        // 定位信息实时回调
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(100)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();
        activity.baiduMap.setMyLocationData(locData);

        // 首次进入地图界面定位，移动至当前位置
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(18.0f);
        // Checking and clearing the flag together makes the camera animate once, to zoom 18 on the
        // fix; without the reset, every fix would pull the view back.
        if (activity.locationEnabled) {
            activity.locationEnabled = false;
            activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }

    }
}
