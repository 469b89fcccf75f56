/*
 * Handles each location fix and its reverse geocode result for LocationActivity. Every fix updates
 * the location marker on the map; while needRefresh is set it also stores coordinates and city,
 * moves the map to the fix at zoom 16 and starts a reverse geocode. While needLoad is set and a
 * result is present, it copies the address parts, builds a search keyword from up to ten nearby
 * place names and starts a search. Each flag stays set as long as the latitude reads as
 * Double.MIN_VALUE, so the matching steps repeat on later fixes.
 */
package com.dalrinor.im2.controller.activity;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dalrinor.utils.GpsUtils;

import java.util.List;

class LocationGpsListener implements GpsUtils.OnReceiveGpsDataWithGeo {
    final LocationActivity activity;

    LocationGpsListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveGpsData(BDLocation location, ReverseGeoCodeResult result) {
        // A null location or a missing map view ends the call before anything touches the map.
        if (location == null || activity.mMapView == null) {
            return;
        }
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(100)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        activity.baiduMap.setMyLocationData(locData);

        //刷新
        if (activity.needRefresh == true) {
            // Double.MIN_VALUE is the smallest positive double, not a large negative limit; the
            // strings are compared, so only a latitude printing exactly as that value keeps
            // needRefresh set.
            if (!String.valueOf(Double.MIN_VALUE).equals("" + location.getLatitude())) {
                activity.needRefresh = false;
            }
            activity.followLocation = true;
            activity.latitude = location.getLatitude();
            activity.longitude = location.getLongitude();
            activity.cityName = location.getCity();
            // The same fix is kept both as separate latitude and longitude values and as a LatLng
            // for centring the map.
            activity.currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            final MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(activity.currentLatLng).zoom(16f);
            //地图状态改变
            activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

            //逆向查询
            activity.gpsUtils.geoCoder.reverseGeoCode(activity.gpsUtils.reverseGeoCodeOption.location(new LatLng(activity.latitude, activity.longitude)));

        }
        //第一次进入调用
        if (activity.needLoad == true && result != null) {
            // A result without address detail returns before needLoad is cleared, so a later
            // result can fill the address.
            if (result.getAddressDetail() == null) return;
            // Same latitude check as in the refresh branch, applied to needLoad.
            if (!String.valueOf(Double.MIN_VALUE).equals("" + location.getLatitude())) {
                activity.needLoad = false;
            }
            activity.addressDetail.province = result.getAddressDetail().province;
            activity.addressDetail.city = result.getAddressDetail().city;
            activity.addressDetail.district = result.getAddressDetail().district;
            activity.addressDetail.street = result.getAddressDetail().street;
            activity.addressDetail.streetNumber = result.getAddressDetail().streetNumber;
            activity.cityName = result.getAddressDetail().city;//获取城市名称

            //检索关键字
            StringBuilder keyBuilder = new StringBuilder();
            List<PoiInfo> poiInfoList = result.getPoiList();
            if (poiInfoList != null && !poiInfoList.isEmpty()) {
                // At most ten names are used: 15 places give the first 10, 3 places give all 3.
                int maxSize = 0;
                if (poiInfoList.size() > 10)
                    maxSize = 10;
                else
                    maxSize = poiInfoList.size();
                for (int i = 0; i < maxSize; i++) {
                    String addressName = poiInfoList.get(i).name;
                    if (addressName != null)
                        keyBuilder.append(addressName);
                    // A "$" goes between names, e.g. A, B, C gives "A$B$C"; a null name adds
                    // nothing but keeps its separator, so A, null, C gives "A$$C".
                    if (i != maxSize - 1)
                        keyBuilder.append("$");
                }
                activity.searchKeyword = keyBuilder.toString();
                // The search uses the activity's stored latitude and longitude, which the refresh
                // branch sets.
                activity.search(activity.searchKeyword, activity.latitude, activity.longitude);
            }

            activity.tvRemind.setText("位置附近无地址");
        }
    }
}
