package com.dalrinor.track.upload;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.utils.GpsUtils;

import java.util.TimerTask;

class TrackUploadTask extends TimerTask {

    final TrackUploadScheduler scheduler;

    TrackUploadTask(TrackUploadScheduler scheduler)
    {
        super();
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        GpsUtils gpsUtils = new GpsUtils(DalrinorApplication.getInstance().getApplicationContext(), true);

        gpsUtils.setOnReceiveGpsDataListener(new TrackLocationListener(this, gpsUtils));
    }


}
