/*
 * Updates PositionListFragment's display after positions changes. It refreshes the adapter, then
 * shows the no-data message when positions is empty or hides the empty view otherwise, and skips
 * that step when emptyView is null.
 */
package com.dalrinor.hr.controller.fragment;

import com.dalrinor.R;

class EmptyViewRefreshRunnable implements Runnable {

    final PositionListLoadListener outer;

    EmptyViewRefreshRunnable(PositionListLoadListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.fragment.adapter.notifyDataSetChanged();
        PositionListFragment fragment = outer.fragment;
        if (fragment.emptyView != null) {
            if (fragment.positions.size() == 0) {
                fragment.emptyView.showMessage("暂时没有数据", R.drawable.file_no_results);
            } else {
                fragment.emptyView.hide();
            }
        }
    }
}
