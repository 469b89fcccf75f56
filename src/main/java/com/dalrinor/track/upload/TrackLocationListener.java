package com.dalrinor.track.upload;

import com.baidu.location.BDLocation;
import com.dalrinor.location.model.TrackLocationDataManager;
import com.dalrinor.track.TrackManager;
import com.dalrinor.utils.GpsUtils;

class TrackLocationListener implements GpsUtils.OnReceiveGpsData {

    final TrackUploadTask owner;
    final GpsUtils gpsUtils;

    TrackLocationListener(TrackUploadTask owner, GpsUtils gpsUtils)
    {
        this.owner = owner;
        this.gpsUtils = gpsUtils;
    }

    @Override
    public void onReceiveGpsData(BDLocation mBdLocation) {
        if (mBdLocation == null)
        {
            return;
        }

        TrackLocationDataManager locationDataManager = TrackManager.getInstance().getLocationDataManager();
        locationDataManager.uploadTrackLocation(mBdLocation, owner.scheduler.uploadCallback);

        gpsUtils.stop();
    }
}
