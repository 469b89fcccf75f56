/*
 * Tracks whether a ContentListView has scrolled away from its top and notifies the view through
 * notifyScrollStateChanged. Only onScroll drives this, and the state callback is left empty.
 */
package com.dalrinor.workspace.track.view.scrolllayout.content;

import android.view.View;
import android.widget.AbsListView;

class ContentListScrollListener implements AbsListView.OnScrollListener {

    final ContentListView contentListView;

    ContentListScrollListener(ContentListView contentListView) {
        this.contentListView = contentListView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        View top = view.getChildAt(0);
        // An empty list has no child 0, so the flag and the notification are left as they are.
        if (top != null) {
            // the list counts as scrolled unless its first item sits exactly at the top
            if (firstVisibleItem == 0 && top.getTop() == 0) {
                contentListView.scrolled = false;
                contentListView.notifyScrollStateChanged();
            } else {
                // Leaving the top notifies only on the first change. Being at the top notifies on
                // every onScroll call while the list stays there.
                if (!contentListView.scrolled) {
                    contentListView.scrolled = true;
                    contentListView.notifyScrollStateChanged();
                }
            }
        }
    }
}
