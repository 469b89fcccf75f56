/*
 * Applies the track catalog HTTP result to TrackCatalogActivity. It merges detail into catalogList
 * through TrackCatalogModel.updateTrackCatalogData, then refreshes the adapter. Failures only show
 * the exception message as a toast.
 */
package com.dalrinor.workspace.track.controller.activity;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.track.model.http.response.TrackCatalogModel;

class TrackCatalogHttpCallBack extends HttpCallBack<TrackCatalogModel> {
    final TrackCatalogActivity activity;

    TrackCatalogHttpCallBack(TrackCatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(TrackCatalogModel response) {
        if (response != null) {
            // A null response or a null detail leaves catalogList and the adapter untouched.
            if (response.detail != null) {
                TrackCatalogModel.updateTrackCatalogData(activity.catalogList, response.detail);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        ToastUtils.showToast(e.getMessage());
    }
}
