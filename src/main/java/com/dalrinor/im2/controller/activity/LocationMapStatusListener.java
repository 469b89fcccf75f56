/*
 * Handles a finished move of a Baidu map by storing the new centre on LocationActivity. When
 * followLocation is set, it clears the results and starts a reverse geocode for that centre. When
 * limitScope is set, it enables or greys out the confirm text depending on isFarAway between the
 * current location and the centre. Only the finish callback does any work.
 */
package com.dalrinor.im2.controller.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.dalrinor.R;
import com.dalrinor.foundation.utils.ToastUtils;

import app.log.LogUtil2;

class LocationMapStatusListener implements BaiduMap.OnMapStatusChangeListener {

    final LocationActivity activity;

    LocationMapStatusListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        activity.latitude = mapStatus.target.latitude;
        activity.longitude = mapStatus.target.longitude;
        LogUtil2.logWarning(" latitude ==> " + activity.latitude);
        LogUtil2.logWarning(" longitude ==> " + activity.longitude);
        activity.lastLatLng = new LatLng(activity.latitude, activity.longitude);
        if (activity.followLocation) {
            // Resets paging to the first page for the new centre.
            if (activity.pageIndex > 0) {
                activity.pageIndex = 0;
            }
            // Old results are cleared and the list refreshed before the request, so results for
            // the previous centre are not shown while the new ones load; needLoad marks that a
            // load is pending.
            activity.results.clear();
            activity.resultAdapter.notifyDataSetChanged();
            activity.updateListVisibility();
            activity.needLoad = true;
            // Reuses the shared geocode option object, replacing only its location.
            activity.gpsUtils.geoCoder.reverseGeoCode(activity.gpsUtils.reverseGeoCodeOption
                    .location(new LatLng(activity.latitude, activity.longitude)));
        }
        if (activity.limitScope) {
            // lastLatLng was just set, so this turns on currentLatLng being known and not far
            // away. Otherwise confirm is disabled and greyed, and the toast repeats each time the
            // map settles out of range.
            if (activity.currentLatLng != null && activity.lastLatLng != null && !activity.isFarAway(activity.currentLatLng, activity.lastLatLng)) {
                activity.confirmText.setClickable(true);
                activity.confirmText.setTextColor(activity.getResources().getColor(R.color.title_bar_lr_color));
            } else {
                activity.confirmText.setClickable(false);
                activity.confirmText.setTextColor(activity.getResources().getColor(R.color.text_gray));
                ToastUtils.showToast("超出定位范围,请重新选择");
            }
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
    }

}
