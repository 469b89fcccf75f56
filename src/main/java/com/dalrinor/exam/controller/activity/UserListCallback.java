/*
 * Rebuilds the expandable exam list in ExamUserListActivity from one reply. An in-progress group
 * is taken whole from each reply, while an ended group builds up across pages in listItems.
 * pageIdentity works as the cursor: 0 means a first-page load, which resets listItems and finishes
 * a refresh, and any other value means load-more. Group titles include the counts from the reply.
 */
package com.dalrinor.exam.controller.activity;

import android.view.View;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.exam.model.bean.responsebean.ExamUserListBean;
import com.dalrinor.foundation.utils.ToastUtils;

class UserListCallback implements HttpInterface<ExamUserListBean> {
    final ExamUserListActivity activity;

    UserListCallback(ExamUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ExamUserListBean bean) {
        // Every group is collapsed before the backing lists are cleared, and all groups are
        // expanded again after notifyDataSetChanged, so each rebuilt group ends up open.
        for (int i = 0; i < activity.groupChildren.size(); i++) {
            activity.listView.collapseGroup(i);
        }
        activity.groupTitles.clear();
        activity.groupChildren.clear();
        // The in-progress group is added only when it has items, so the ended group sits at index
        // 0 or 1.
        if (bean.getIn_progress_total_list().size() > 0) {
            activity.groupTitles.add(String.format("进行中(%s)", bean.getIn_progress_total_count()));
            activity.groupChildren.add(bean.getIn_progress_total_list());
        }
        // listItems is cleared only on a first-page load and later pages append to it; for
        // example, 10 ended exams followed by 10 more leaves 20 in the group.
        if (activity.pageIdentity == 0) {
            activity.listItems.clear();
        }
        activity.listItems.addAll(bean.getEnd_list());
        if (activity.listItems.size() > 0) {
            activity.groupTitles.add(String.format("已结束(%s)", bean.getEnd_total_count()));
            activity.groupChildren.add(activity.listItems);
        }
        // pageNumber advances only when this reply contained ended items, so an empty page does
        // not move it.
        if (bean.getEnd_list().size() > 0) {
            activity.pageNumber += 1;
        }
        activity.adapter.notifyDataSetChanged();
        for (int i = 0; i < activity.groupChildren.size(); i++) {
            activity.listView.expandGroup(i);
        }
        if (activity.groupChildren.size() == 0) {
            activity.empty.setVisibility(View.VISIBLE);
            // The empty-state text depends on whether the search layout is visible.
            if (activity.searchLayout.isShown()) {
                activity.emptyText.setText("暂无相关考试");
            } else {
                activity.emptyText.setText("暂无考试");
            }
        } else {
            activity.empty.setVisibility(View.GONE);
        }
        if (activity.pageIdentity == 0) {
            activity.overScrollLayout.finishRefresh();
        } else {
            activity.overScrollLayout.finishLoadMore();
        }
        // The new identity is stored last, because the pageIdentity checks above need the old
        // value to choose between refresh and load-more.
        activity.pageIdentity = bean.getIdentity();
    }

    @Override
    public void onFail(String s) {
        if (activity.pageIdentity == 0) {
            activity.overScrollLayout.finishRefresh();
        } else {
            activity.overScrollLayout.finishLoadMore();
        }
        ToastUtils.showToast(s);
    }
}
