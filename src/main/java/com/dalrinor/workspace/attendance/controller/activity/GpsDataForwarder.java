/*
 * Passes each location that GpsUtils delivers on to the activity's gpsDataListener, read at call
 * time, and drops the update when no listener is set.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import com.baidu.location.BDLocation;
import com.dalrinor.utils.GpsUtils;

class GpsDataForwarder implements GpsUtils.OnReceiveGpsData {
    final LocationBaseActivity activity;

    GpsDataForwarder(LocationBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveGpsData(BDLocation bdLocation) {
        if (activity.gpsDataListener!=null) {
            activity.gpsDataListener.onReceiveGpsData(bdLocation);
        }
    }
}
