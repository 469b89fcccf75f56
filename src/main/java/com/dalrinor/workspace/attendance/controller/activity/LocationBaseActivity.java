package com.dalrinor.workspace.attendance.controller.activity;

import android.Manifest;
import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.utils.GpsUtils;

/**
 * Base of screens that need the current location: asks for the location permission, starts
 * locating on create and passes each fix to the listener set with setOnReceiveGpsListener.
 */
public class LocationBaseActivity extends BasicActivity {

    OnReceiveGpsData gpsDataListener;
    private GpsUtils gpsUtils;

    public interface OnReceiveGpsData {
        void onReceiveGpsData(BDLocation bdLocation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkHasSelfPermissions(new LocationPermissionCallback(this),
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        gpsUtils = new GpsUtils(this);
        gpsUtils.setOnReceiveGpsDataListener(new GpsDataForwarder(this));
    }

    public void setOnReceiveGpsListener(OnReceiveGpsData listener) {
        gpsDataListener = listener;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        gpsUtils.stop();
    }
}
