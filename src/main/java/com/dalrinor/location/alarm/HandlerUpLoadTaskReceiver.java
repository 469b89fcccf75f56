/*
 * Handles the upload alarm broadcast: unless the intent carries a non-empty "stop" extra, it
 * creates a GpsUtils on the application context and attaches a GpsReceiveListener, which uploads
 * the next fix with uploadCallback and stops positioning.
 */
package com.dalrinor.location.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.core.model.http.entity.BasicResponse;
import com.dalrinor.utils.GpsUtils;

public class HandlerUpLoadTaskReceiver extends BroadcastReceiver {
    /**
     * Shared by every fix this receiver uploads; it records the upload time on each response.
     */
    HttpCallBack<BasicResponse<Object>> uploadCallback
            = new UploadResponseCallback(this);

    @Override
    public void onReceive(Context context, final Intent intent) {
        try {
            if (!TextUtils.isEmpty(intent.getStringExtra("stop"))) {
                stopUpload();
                return;
            }

            startUpload();

            //启动
            final GpsUtils gpsUtils = new GpsUtils(
                    DalrinorApplication.getInstance().getApplicationContext(),
                    true);

            gpsUtils.setOnReceiveGpsDataListener(new GpsReceiveListener(this, gpsUtils));

        } catch (Exception ex) {
            // Any exception, such as one from a null intent, is only printed and the broadcast
            // ends.
            ex.printStackTrace();
        }
    }

    private void startUpload() {
    }

    public void stopUpload() {
    }
}
