/*
 * Turns one page of the exam-list reply into ExamListActivity's grouped list. The in-progress
 * group is taken whole from each reply, while the ended group builds up across pages in
 * activity.items. The activity's pageIdentity marks the reply as a refresh (0, so items is reset)
 * or a load-more, and is replaced by the reply's identity at the end so the next request continues
 * from there. pageNumber only advances when the reply carried ended rows.
 */
package com.dalrinor.exam.controller.activity;

import android.view.View;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.exam.model.bean.responsebean.ExamListBean;
import com.dalrinor.foundation.utils.ToastUtils;

class ExamListCallback implements HttpInterface<ExamListBean> {
    final ExamListActivity activity;

    ExamListCallback(ExamListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ExamListBean entity) {
        // Collapse every existing group while the old group count is still known; after the lists
        // are cleared below, this loop would see a size of 0.
        for (int i = 0; i < this.activity.groupedItems.size(); i++) {
            this.activity.listView.collapseGroup(i);
        }
        this.activity.groupTitles.clear();
        this.activity.groupedItems.clear();
        // The in-progress group appears only when the reply has rows, and its title carries the
        // server's total count rather than the list size.
        if (entity.getIn_progress_total_list().size() > 0) {
            this.activity.groupTitles.add(String.format("进行中(%s)", entity.getIn_progress_total_count()));
            this.activity.groupedItems.add(entity.getIn_progress_total_list());
        }

        // A pageIdentity of 0 marks a first-page load, so earlier ended exams are dropped;
        // otherwise this page is appended to them.
        if (this.activity.pageIdentity == 0L) {
            this.activity.items.clear();
        }
        this.activity.items.addAll(entity.getEnd_list());

        // Tests the accumulated items rather than this page, so a load-more that returns no rows
        // still keeps the ended group visible.
        if (this.activity.items.size() > 0) {
            this.activity.groupTitles.add(String.format("已结束(%s)", entity.getEnd_total_count()));
            // The group holds the items list object itself, which this callback keeps appending to
            // on later pages.
            this.activity.groupedItems.add(this.activity.items);
        }
        if (entity.getEnd_list().size() > 0) {
            // 增加一页
            this.activity.pageNumber++;
        }
        this.activity.adapter.notifyDataSetChanged();
        // Re-expand every group after the adapter refresh so both sections are shown open.
        for (int i = 0; i < this.activity.groupedItems.size(); i++) {
            this.activity.listView.expandGroup(i);
        }
        // With no groups, the empty text depends on whether the search bar is on screen.
        if (this.activity.groupedItems.size() == 0) {
            this.activity.empty.setVisibility(View.VISIBLE);
            if (this.activity.searchLayout.isShown()) {
                this.activity.emptyText.setText("暂无相关考试");
            } else {
                this.activity.emptyText.setText("暂无考试");
            }
        } else {
            this.activity.empty.setVisibility(View.GONE);
        }
        // Stop the indicator that matches this request: refresh for a first page, load-more
        // otherwise. This must run before pageIdentity is overwritten below.
        if (this.activity.pageIdentity == 0L) {
            this.activity.overscrollLayout.finishRefresh();
        } else {
            this.activity.overscrollLayout.finishLoadMore();
        }
        this.activity.pageIdentity = entity.getIdentity();
    }

    @Override
    public void onFail(String errorMsg) {
        ToastUtils.showToast(errorMsg);
        // On failure the lists stay as they were; only the running indicator is stopped.
        if (this.activity.pageIdentity == 0L) {
            this.activity.overscrollLayout.finishRefresh();
        } else {
            this.activity.overscrollLayout.finishLoadMore();
        }
    }
}
