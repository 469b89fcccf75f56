/*
 * Handles each GPS fix for the customer map. It stores the position on the activity, shows it as
 * the user's location on the Baidu map, adds longitude and latitude filter conditions of type 1,
 * and then reloads the customer list. Each fix appends another pair to leadingConditions, and
 * earlier pairs are not removed here.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.utils.GpsUtils;

class CustomerMapLocationListener implements GpsUtils.OnReceiveGpsData {
    final CRMCustomerMapViewActivity activity;

    CustomerMapLocationListener(CRMCustomerMapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveGpsData(BDLocation location) {
        activity.location = new LatLng(location.getLatitude(), location.getLongitude());
        // Accuracy comes from the fix's radius, while the direction is fixed at 100.
        MyLocationData data = new MyLocationData.Builder().accuracy(location.getRadius()).direction(100.0F).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
        activity.baiduMap.setMyLocationData(data);

        ConditionFilterModel longitude = new ConditionFilterModel();
        longitude.field_name = "longitude";
        longitude.value = StringUtils.decimal(activity.location.longitude, "0.00####");
        longitude.type = 1;
        activity.leadingConditions.add(longitude);

        ConditionFilterModel latitude = new ConditionFilterModel();
        latitude.field_name = "latitude";
        latitude.value = StringUtils.decimal(activity.location.latitude, "0.00####");
        latitude.type = 1;
        activity.leadingConditions.add(latitude);
        // The flag is set before refreshCustomerList is called, so that call already sees it as
        // true.
        activity.locationAvailable = true;
        activity.refreshCustomerList();
    }
}
