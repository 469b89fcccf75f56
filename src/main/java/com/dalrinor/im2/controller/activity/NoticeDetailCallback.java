/*
 * Applies a notice-detail response to NoticeDetailActivity. It first hides the loading indicator
 * in both success and error paths, then stores and binds a non-null response. It then merges the
 * response's comments into the activity's list and adapter. The offset fixed at construction
 * decides whether the page replaces or extends the list.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.model.http.response.NoticeDetailResponse;

class NoticeDetailCallback implements DMListener<NoticeDetailResponse> {
    final NoticeDetailActivity activity;
    final long offset;

    NoticeDetailCallback(NoticeDetailActivity activity, long offset) {
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    public void onFinish(NoticeDetailResponse obj) {
        this.activity.dismissLoading();
        if (obj != null) {
            this.activity.response = obj;
            this.activity.bindDetail(obj);
            if (obj.getComment() != null) {
                // An offset of 0 marks a first load, so earlier comments are cleared; any other
                // offset appends the page after those already shown.
                if (this.offset == 0) {
                    this.activity.comments.clear();
                }
                this.activity.comments.addAll(obj.getComment());
                this.activity.adapter.notifyDataSetChanged();
                // A full page of 10 or more comments keeps load-more on, while 7 turns it off; a
                // null comment list leaves the setting as it was.
                if (obj.getComment().size() >= 10) {
                    this.activity.ptrClassicFrameLayout.setLoadMoreEnable(true);
                } else {
                    this.activity.ptrClassicFrameLayout.setLoadMoreEnable(false);
                }
            }
        }
    }

    @Override
    public void onError(String err) {
        this.activity.dismissLoading();
    }
}
