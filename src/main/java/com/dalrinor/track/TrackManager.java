package com.dalrinor.track;

import android.content.Context;

import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.general.model.http.response.UserConfigModel;
import com.dalrinor.location.alarm.LocationUploadScheduler;
import com.dalrinor.location.model.TrackLocationDataManager;
import com.dalrinor.track.config.TrackUploadConfig;

public class TrackManager extends BaseManager {

    private static TrackManager instance = null;

    private TrackLocationDataManager locationDataManager;

    public static void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    private TrackManager() {
        locationDataManager = TrackLocationDataManager.getInstance();
    }

    public static TrackManager getInstance() {
        if (instance == null) {
            synchronized (TrackManager.class) {
                if (instance == null) {
                    instance = new TrackManager();
                }
            }
        }
        return instance;
    }

    public TrackLocationDataManager getLocationDataManager() {
        return locationDataManager;
    }

    public void stopTracking() {
        LocationUploadScheduler.getInstance().stop();
    }

    public void startTracking(Context context)
    {
        if(TrackUploadConfig.isTimerEnabled() && TrackUploadConfig.getUploadIntervalMillis() > 0)
        {
            scheduleAlarm(context, TrackUploadConfig.getRemainingUploadDelay());
        }
    }

    public void scheduleAlarm(Context context, long delay) {
        LocationUploadScheduler.getInstance().start(context, delay);
    }

    public void startTrackingWithConfig(UserConfigModel result, Context context) {
        if(TrackUploadConfig.isTimerEnabled() && TrackUploadConfig.getUploadIntervalMillis() > 0)
        {
            scheduleAlarm(context, TrackUploadConfig.getRemainingUploadDelay());
        }
        else
        {
            stopTracking();
        }
    }
}
