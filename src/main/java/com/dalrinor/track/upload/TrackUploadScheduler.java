package com.dalrinor.track.upload;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.core.model.http.entity.BasicResponse;
import com.dalrinor.track.config.TrackUploadConfig;

import java.util.Timer;
import java.util.TimerTask;

public class TrackUploadScheduler {

    private static TrackUploadScheduler instance;

    private Timer timer;

    private TimerTask uploadTask;

    HttpCallBack<BasicResponse<Object>> uploadCallback;

    private TrackUploadScheduler()
    {
        uploadCallback = new TrackUploadCallback(this);
    }

    public static TrackUploadScheduler getInstance() {
        if (instance == null) {
            synchronized (TrackUploadScheduler.class) {
                if (instance == null) {
                    instance = new TrackUploadScheduler();
                }
            }
        }
        return instance;
    }

    public void startScheduling(long delay) {

        if(timer == null) {
            prepare();
            this.timer = new Timer();
            this.uploadTask = new TrackUploadTask(this);
            timer.schedule(uploadTask, delay, TrackUploadConfig.getUploadIntervalMillis());
        }
    }

    public void stopScheduling() {

        if(timer != null)
        {
            timer.purge();
            uploadTask.cancel();
            timer.cancel();
            uploadTask = null;
            timer = null;
        }
    }

    private void prepare() {

    }
}
