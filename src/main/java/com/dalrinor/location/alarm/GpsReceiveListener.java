/*
 * Receives one location fix from GpsUtils, uploads it through TrackManager's location data manager
 * with the receiver's uploadCallback, then stops that GpsUtils so positioning ends after the first
 * fix.
 */
package com.dalrinor.location.alarm;

import com.baidu.location.BDLocation;
import com.dalrinor.track.TrackManager;
import com.dalrinor.utils.GpsUtils;

class GpsReceiveListener implements GpsUtils.OnReceiveGpsData {
    final HandlerUpLoadTaskReceiver receiver;
    final GpsUtils gpsUtils;

    GpsReceiveListener(HandlerUpLoadTaskReceiver receiver, GpsUtils gpsUtils) {
        this.receiver = receiver;
        this.gpsUtils = gpsUtils;
    }

    @Override
    public void onReceiveGpsData(BDLocation bdLocation) {
        // A null fix returns before stop, so positioning keeps running.
        if (bdLocation == null) return;
        //上传地址
        TrackManager.getInstance().getLocationDataManager()
                .uploadTrackLocation(bdLocation, receiver.uploadCallback);
        //停止定位。
        gpsUtils.stop();
    }
}
