/*
 * Finishes a shared work-task badge request. Success first updates the actor, principal and total
 * counts, then answers every caller queued under the source type. A failure or a network error
 * answers those callers with a message instead. Either way notifyListeners empties the queue, so
 * the next fetch sends a new request.
 */
package com.dalrinor.customstage.manager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.customstage.model.bean.WorkTaskBadgeBean;

import okhttp3.Call;

class WorkTaskBadgeCallBack extends HttpCallBack<HttpResponse<WorkTaskBadgeBean>> {

    final BadgeManager manager;
    final String sourceType;

    WorkTaskBadgeCallBack(BadgeManager manager, String sourceType) {
        this.manager = manager;
        this.sourceType = sourceType;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        manager.notifyListeners(sourceType, errorMessage(e), null);
    }

    @Override
    public void onResponse(HttpResponse<WorkTaskBadgeBean> response) {
        if (response.isSuccess()) {
            // Counts are cached before listeners are notified, so a listener that reads
            // BadgeManager in onFinish sees the new values.
            manager.updateWorkTaskBadges(response.getData());
            manager.notifyListeners(sourceType, null, response.getData());
        } else {
            manager.notifyListeners(sourceType, response.getMsg(), null);
        }
    }
}
