/*
 * Snaps the first list row fully in or fully out once scrolling stops, and shows the search menu
 * item only after that first row has scrolled away from the top.
 */
package com.dalrinor.collect.controller.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrinor.R;

class CollectScrollListener extends RecyclerView.OnScrollListener {
    final CollectActivity activity;

    CollectScrollListener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Snapping runs only when scrolling has settled and row 0 is at least partly visible; the
        // layout manager must be a LinearLayoutManager for these casts.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0) {
            View view = recyclerView.getChildAt(0);
            int height = view.getHeight();
            // target is row 0's bottom minus the list's top coordinate. For example, a 200 px row
            // with a bottom at 120 and the list top at 0 gives 120 > 100, so the list snaps back
            // to show the whole row; a smaller value aligns row 1 with the top instead.
            int target = view.getBottom() - recyclerView.getTop();
            if (target > height / 2) {
                recyclerView.getLayoutManager().scrollToPosition(0);
            } else {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(1, 0);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int firstCompletelyVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        // Position 0 hides the search item and any later position shows it, while -1 (no rows)
        // leaves it unchanged; the visibility checks skip redundant menu updates during scrolling.
        if (firstCompletelyVisibleItemPosition > 0) {
            if (!activity.getMenu().findItem(R.id.crm_search).isVisible()) {
                activity.getMenu().findItem(R.id.crm_search).setVisible(true);
            }
        } else if (firstCompletelyVisibleItemPosition == 0) {
            if (activity.getMenu().findItem(R.id.crm_search).isVisible()) {
                activity.getMenu().findItem(R.id.crm_search).setVisible(false);
            }
        }
    }
}
