/*
 * Keeps the date picker's year card in step with the list being scrolled, only when selectMode is
 * 0 or 1. Each scroll updates the year title from the first visible row. When scrolling stops with
 * the card visible, the activity's hide runnable is scheduled 500 ms later.
 */
package com.dalrinor.common.activity.other.datePickerActivity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class DatePickScrollListener extends RecyclerView.OnScrollListener {

    final DatePickActivity activity;

    DatePickScrollListener(DatePickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (activity.selectMode == 0
                || activity.selectMode == 1) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && activity.cardYear.getVisibility() == View.VISIBLE) {
                //停止滚动 0.5 秒后执行
                activity.cardYear.removeCallbacks(activity.hideYearRunnable);
                activity.cardYear.postDelayed(activity.hideYearRunnable, 500);
            }
        }
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (activity.selectMode == 0
                || activity.selectMode == 1) {
            activity.runOnUiThread(() -> {
                int month = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // Example: first visible position 10 becomes 6, which is passed to
                // updateYearTitle.
                month = month - 4;
                activity.updateYearTitle(month);
            });
        }
    }
}
