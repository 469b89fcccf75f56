package com.dalrinor.im2.controller.activity;

import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;

class LocationMapTouchListener implements BaiduMap.OnMapTouchListener {
    final LocationActivity activity;

    LocationMapTouchListener(LocationActivity activity) {
        this.activity = activity;
    }

    /**
     * Any touch on the map sets followLocation to true.
     */
    @Override
    public void onTouch(MotionEvent motionEvent) {
        activity.followLocation = true;
    }
}
