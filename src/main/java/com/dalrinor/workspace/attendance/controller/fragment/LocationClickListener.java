/*
 * Handles the location button of AttendanceOutWorkFragment: with a usable fix it builds an
 * AddressBean and a longitude-then-latitude list and asks the fragment to show address choices;
 * otherwise it shows a toast saying positioning is still running.
 */
package com.dalrinor.workspace.attendance.controller.fragment;

import android.view.View;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.attendance.model.bean.AddressBean;

import java.util.ArrayList;
import java.util.List;

class LocationClickListener implements View.OnClickListener {
  final AttendanceOutWorkFragment fragment;

  LocationClickListener(AttendanceOutWorkFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    List<Double> points = new ArrayList<>();
    // No fix has arrived from GpsReceiveListener yet.
    if (fragment.location == null) {
      ToastUtils.showToast("正在定位，请稍后");
      return;
    }

    // Order matters: index 0 is longitude and index 1 is latitude.
    points.add(fragment.location.getLongitude());
    points.add(fragment.location.getLatitude());

    AddressBean addressBean = new AddressBean();
    addressBean.setProvince(fragment.location.getProvince());
    addressBean.setDistrict(fragment.location.getDistrict());
    addressBean.setCity(fragment.location.getCity());
    addressBean.setStreet_name(fragment.location.getStreet());
    // The list always holds two entries here, so the deciding test is the longitude text matching
    // Double.MIN_VALUE's form, which marks a fix without coordinates.
    if (points.size() == 0 || points.get(0).toString().contains("4.9E-324")) {
      ToastUtils.showToast("正在定位，请稍后");
    } else {
      fragment.showAddressChoices(addressBean, points, fragment.location.getAddress().address);
    }
  }
}
