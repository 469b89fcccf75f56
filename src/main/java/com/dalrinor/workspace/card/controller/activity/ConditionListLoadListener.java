/*
 * Applies one page of results to CardConditionListActivity. The page number fixed at construction
 * decides whether the list is replaced or extended, when loading more ends, and how a failure is
 * undone.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.ListUtils;

import java.util.List;

class ConditionListLoadListener implements DMListener<List> {
    final CardConditionListActivity activity;
    final int pageIndex;

    ConditionListLoadListener(CardConditionListActivity activity, int pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onFinish(List records) {
        // Page 1 is a refresh, so old rows are dropped before the new ones are added.
        if (pageIndex == 1) {
            activity.dataList.clear();
            activity.plCardForm.setRefreshComplete();

            // A page with fewer than 20 records is treated as the last one. For example, 15 rows
            // turns off further loading.
            if (ListUtils.isEmpty(records) || records.size() < 20) {
                activity.plCardForm.setLoadMoreEnd();
            }
        } else {
            if (ListUtils.isEmpty(records) || records.size() < 20) {
                activity.plCardForm.setLoadMoreEnd();
            } else {
                activity.plCardForm.setLoadMoreComplete();
            }
        }

        // A null result adds nothing, so on page 1 the list ends up empty.
        if (records != null) {
            activity.dataList.addAll(records);
        }
        // The empty message appears only when the whole list has no rows.
        if (ListUtils.isEmpty(activity.dataList)) {
            activity.emptyView.showMessage(activity.getEmptyText(), R.mipmap.search_no_record_gray);
        } else {
            activity.emptyView.setVisibility(View.GONE);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String error) {
        // A failed first page keeps the rows already shown.
        if (pageIndex == 1) {
            activity.plCardForm.setRefreshComplete();
        } else {
            // A failed later page moves the counter back: a failed page 3 leaves page at 2.
            activity.page = pageIndex - 1;
            activity.plCardForm.setLoadMoreComplete();
        }
    }
}
