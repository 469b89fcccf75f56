/*
 * Recenters the punch screen's Baidu map on the activity's target latitude and longitude at zoom
 * level 18 when the locate button is clicked.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.view.View;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

class MapLocateClickListener implements View.OnClickListener {
    final PunchActivity activity;

    MapLocateClickListener(PunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LatLng ll = new LatLng(activity.targetLatitude, activity.targetLongitude);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(18.0f);
        // animateMapStatus moves the camera with an animation rather than jumping to the new
        // status.
        activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }
}
