/*
 * Receives location fixes for AttendanceOutWorkFragment: it stores each fix on the fragment,
 * centers the map on it at zoom 18 with a location marker, and writes either the address string or
 * a red failure message into the fragment's address text.
 */
package com.dalrinor.workspace.attendance.controller.fragment;

import android.text.Html;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.dalrinor.utils.GpsUtils;

class GpsReceiveListener implements GpsUtils.OnReceiveGpsData {
  final AttendanceOutWorkFragment fragment;

  GpsReceiveListener(AttendanceOutWorkFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onReceiveGpsData(BDLocation bdLocation) {
    //获取定位结果
    if (bdLocation == null || fragment.mapView == null) {
      return;
    }
    // Stored before the validity check, so LocationClickListener sees even a failed fix and
    // rejects it with its own text test on the longitude.
    fragment.location = bdLocation;
    // The latitude is compared as text with the string form of Double.MIN_VALUE; a match is
    // treated as a fix without coordinates, and the map is left as it was.
    if ("4.9E-324".equals(bdLocation.getLatitude() + "")) {
      fragment.addressText.setText(Html.fromHtml("<font color=\"#ff3366\">定位失败</font> " +
          "请检查是否开启定位功能或卫星信号是否良好"));
      return;
    }
    MyLocationData locData = new MyLocationData.Builder()
        .accuracy(bdLocation.getRadius())
        .direction(100)
        .latitude(bdLocation.getLatitude())
        .longitude(bdLocation.getLongitude()).build();
    fragment.getBaiduMap().setMyLocationData(locData);
    LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
    MapStatus.Builder builder = new MapStatus.Builder();
    builder.target(ll).zoom(18.0f);
    fragment.getBaiduMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    // Only GPS, network and offline fix types show the address; any other type has already moved
    // the map but still gets the failure text.
    if (bdLocation.getLocType() == BDLocation.TypeGpsLocation
        || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation
        || bdLocation.getLocType() == BDLocation.TypeOffLineLocation) {
      fragment.addressText.setText(fragment.location.getAddrStr());
    } else {
      fragment.addressText.setText(Html.fromHtml("<font color=\"#ff3366\">定位失败</font> " +
          "请检查是否开启定位功能或卫星信号是否良好"));
    }
  }
}
