package com.dalrinor.track.upload;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.core.model.http.entity.BasicResponse;
import com.dalrinor.track.config.TrackUploadConfig;

import java.util.Date;

class TrackUploadCallback extends HttpCallBack<BasicResponse<Object>> {

    final TrackUploadScheduler scheduler;

    TrackUploadCallback(TrackUploadScheduler scheduler)
    {
        super();
        this.scheduler = scheduler;
    }

    @Override
    public void onResponse(BasicResponse<Object> response) {
        TrackUploadConfig.saveLastUploadTime(new Date().getTime());
    }
}
