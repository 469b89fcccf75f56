/*
 * Load-more listener for the notice detail list. It asks the activity to load details starting
 * from the insert time of the last comment held in the adapter.
 */
package com.dalrinor.im2.controller.activity;

import app.log.LogUtil2;

import com.dalrinor.im2.model.bean.StickComment;

class NoticeDetailLoadMoreListener implements com.chanven.lib.cptr.loadmore.OnLoadMoreListener {

    final NoticeDetailActivity activity;

    NoticeDetailLoadMoreListener(NoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        LogUtil2.logWarning("加载更多");
        // Uses comments.size() - 1 as the adapter index, so the comments list and the adapter's
        // items must stay in step.
        this.activity.loadDetail(this.activity.adapter.getItem(this.activity.comments.size() - 1).getInsert_time());
    }
}
