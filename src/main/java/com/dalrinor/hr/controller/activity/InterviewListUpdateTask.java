/*
 * Runs on the UI thread after InterviewListCallback has changed the data. It refreshes the
 * adapter, expands every group after a refresh, advances pageIndex, and settles the pull view's
 * refresh and load-more states.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.hr.model.bean.InterviewListResponse;
import com.dalrinor.view.PullLayoutView;

class InterviewListUpdateTask implements Runnable {
    final InterviewListCallback parent;
    final HttpResponse response;

    InterviewListUpdateTask(InterviewListCallback parent, HttpResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        parent.activity.adapter.notifyDataSetChanged();
        if (parent.refresh) {
            for (int i = 0; i < parent.activity.adapter.getGroupCount(); i++) {
                parent.activity.animatedExpand.expandGroup(i);
            }
        }
        parent.activity.pageIndex++;
        PullLayoutView refreshView = parent.activity.refreshView;
        if (refreshView != null) {

            if (parent.refresh) {
                refreshView.setRefreshComplete();
            }

            // A batch with fewer than 20 finished interviews ends load-more. For example, 12 items
            // calls setLoadMoreEnd, while exactly 20 keeps load-more available.
            if (((InterviewListResponse) response.getData()).getInterview_list().size() < 20) {
                parent.activity.refreshView.setLoadMoreEnd();
            } else {
                parent.activity.refreshView.setLoadMoreComplete();
            }
        }
    }
}
