/*
 * Marker click handler for AttendanceOutWorkFragment that returns false for every marker, so it
 * never reports a click as handled.
 */
package com.dalrinor.workspace.attendance.controller.fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
  final AttendanceOutWorkFragment fragment;

  MarkerClickListener(AttendanceOutWorkFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onMarkerClick(Marker marker) {
    return false;
  }
}
