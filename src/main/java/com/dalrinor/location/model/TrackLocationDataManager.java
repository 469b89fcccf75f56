/*
 * Singleton that turns a Baidu location fix into a TraceLogRequest tagged with the device id and
 * posts it through HttpManager. A fix without address text is still sent, with coordinates zeroed
 * and an error type chosen from the GPS provider state. The HTTP outcome is relayed to the
 * caller's callback, with unsuccessful responses turned into errors.
 */
package com.dalrinor.location.model;

import android.content.Context;
import android.location.LocationManager;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.http.entity.BasicResponse;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.core.utils.DeviceUtils;
import com.dalrinor.location.model.http.TraceLogRequest;

import okhttp3.Call;

public class TrackLocationDataManager extends BaseManager {

    private static TrackLocationDataManager instance;

    private TrackLocationDataManager() {
    }

    /**
     * Drops the singleton so the next getInstance call builds a new instance.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    public static TrackLocationDataManager getInstance() {
        if (instance == null) {
            synchronized (TrackLocationDataManager.class) {
                if (instance == null) {
                    instance = new TrackLocationDataManager();
                }
            }
        }
        return instance;
    }


    public void uploadTrackLocation(BDLocation location, final HttpCallBack<BasicResponse<Object>> callBack) {
        final TraceLogRequest request = new TraceLogRequest();
        request.setLatitude(String.valueOf(location.getLatitude()));
        request.setLongitude(String.valueOf(location.getLongitude()));

        // Both location and its address object must be non-null, since they are dereferenced here.
        request.setAddress(location.getAddress().address);
        request.setDevice(DeviceUtils.getDeviceId(DalrinorApplication.getInstance()));

        // Error type 1 means the GPS provider is off and 2 that it is on yet no address came back;
        // either way "0" replaces the coordinates set above.
        if (TextUtils.isEmpty(location.getAddress().address)) {
            LocationManager lm = (LocationManager) DalrinorApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
            boolean gpsStatus = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!gpsStatus) {
                request.setError_type(1);
            } else {
                request.setError_type(2);
            }
            request.setLatitude("0");
            request.setLongitude("0");
        }
        HttpManager.postString(request, new HttpCallBack<BasicResponse<Object>>() {
                    @Override
                    public void onError(Call call, Exception ex) {
                        if (callBack != null) {
                            callBack.onError(call, ex);
                        }
                    }

                    @Override
                    public void onResponse(BasicResponse<Object> response) {
                        // A null callBack or null response notifies nobody; isSuccess false
                        // becomes onError with a null Call and the response message.
                        if (callBack != null && null != response) {
                            if (!response.isSuccess()) {
                                callBack.onError(null, new Exception(response.getMsg()));
                            } else {
                                callBack.onResponse(response);
                            }
                        }
                    }
                });
    }

}
