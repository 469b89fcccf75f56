/*
 * Applies the behavior-statistics HTTP result to TrackBehaviorActivity. It dismisses the loading
 * indicator, refills the activity's keyValueList and detailList, and refreshes their two adapters.
 * It then shows either the prompt layout or the two data views.
 */
package com.dalrinor.workspace.track.controller.activity;

import android.view.View;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.track.model.http.response.TrackBehaviorModel;

class TrackBehaviorHttpCallBack extends HttpCallBack<TrackBehaviorModel> {
    final TrackBehaviorActivity activity;

    TrackBehaviorHttpCallBack(TrackBehaviorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(TrackBehaviorModel response) {
        activity.dismissLoading();
        // Stays true unless detail has at least one entry. A response with totals but no detail,
        // or a null response, therefore still shows the prompt layout and hides both data views.
        boolean isEmptyData = true;
        if (response != null) {
            // 绑定数据1
            activity.keyValueList.clear();
            if (response.total != null && response.total.size() > 0) {
                activity.keyValueList.addAll(response.total);
            }
            activity.typeAdapter.notifyDataSetChanged();
            // 绑定数据2
            activity.detailList.clear();
            if (response.detail != null && response.detail.size() > 0) {
                activity.detailList.addAll(response.detail);
                isEmptyData = false;
            }
            activity.optionAdapter.notifyDataSetChanged();
        }
        if (isEmptyData) {
            activity.commonPromptLayout.setVisibility(View.VISIBLE);
            activity.behavior_typelayout.setVisibility(View.GONE);
            activity.behaviorOptionListview.setVisibility(View.GONE);
        } else {
            activity.behavior_typelayout.setVisibility(View.VISIBLE);
            activity.commonPromptLayout.setVisibility(View.GONE);
            activity.behaviorOptionListview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        // Loading is dismissed on failure too, so the indicator is removed either way.
        activity.dismissLoading();
        ToastUtils.showToast(e.getMessage());
    }
}
