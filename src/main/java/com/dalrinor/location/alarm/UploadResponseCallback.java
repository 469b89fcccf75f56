/*
 * HTTP callback for location uploads that, on a response, saves the current epoch-millisecond time
 * as the last upload time; the receiver reference is only stored.
 */
package com.dalrinor.location.alarm;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.core.model.http.entity.BasicResponse;
import com.dalrinor.track.config.TrackUploadConfig;

import java.util.Date;

class UploadResponseCallback extends HttpCallBack<BasicResponse<Object>> {
    final HandlerUpLoadTaskReceiver receiver;

    UploadResponseCallback(HandlerUpLoadTaskReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onResponse(BasicResponse<Object> response) {
        //上传成功
        TrackUploadConfig.saveLastUploadTime(new Date().getTime());
    }
}
