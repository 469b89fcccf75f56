/*
 * Recenters the Baidu map on each GPS fix. It sets the my-location data from the fix's radius and
 * coordinates, then animates the map to that point.
 */
package com.dalrinor.workspace.track.controller.activity;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.dalrinor.utils.GpsUtils;

class TrackOutworkGpsListener implements GpsUtils.OnReceiveGpsData {
    final TrackOutworkActivity activity;

    TrackOutworkGpsListener(TrackOutworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveGpsData(BDLocation location) {
        // A fix is ignored when the location is null, when map_baidu is null, or when the map view
        // carries any tag. Setting a tag on the map view therefore stops the recentering.
        if (location != null && activity.map_baidu != null && activity.map_baidu.getTag() == null) {
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            activity.baiduMap.setMyLocationData(locData);
            LatLng ll = new LatLng(location.getLatitude(),
                    location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            // Zoom is reset to 18.0 on every accepted fix, replacing any zoom the user chose.
            builder.target(ll).zoom(18.0f);
            activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }
}
