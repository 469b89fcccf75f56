/*
 * Final UI step of a position page load, run on the UI thread. It ends the spinner, refreshes the
 * adapter, advances offset and page for the next request, and shows or hides the empty view.
 */
package com.dalrinor.hr.controller.fragment;

import com.dalrinor.R;
import com.dalrinor.hr.model.bean.PositionListResponse;

class PositionListUpdateRunnable implements Runnable {

    final PositionMergeListener outer;

    PositionListUpdateRunnable(PositionMergeListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        PositionListFragment fragment = outer.outer.outer.fragment;
        if (fragment.plPosition != null) {
            if (outer.outer.outer.isRefresh)
                fragment.plPosition.setRefreshComplete();
            // Fewer than 20 server rows marks the end of the list. The count is of server rows,
            // not rows added, so a page of 20 with only 18 found locally still allows loading
            // more.
            if (((PositionListResponse) outer.response.getData()).getList().size() < 20) {
                fragment.plPosition.setLoadMoreEnd();
            } else {
                fragment.plPosition.setLoadMoreComplete();
            }
        }

        fragment.adapter.notifyDataSetChanged();
        fragment.offset = ((PositionListResponse) outer.response.getData()).getIdentity();
        fragment.page++;
        if (fragment.emptyView != null) {
            if (fragment.positions.size() == 0) {
                fragment.emptyView.showMessage("暂时没有数据", R.drawable.file_no_results);
            } else {
                fragment.emptyView.hide();
            }
        }
    }
}
