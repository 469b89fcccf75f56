/*
 * Shows the photo date of the image near the top of the grid in the fragment's timeline label
 * while the grid flings, and hides the label when scrolling stops.
 */
package com.dalrinor.im2.pic;

import android.view.View;
import android.widget.AbsListView;

import com.dalrinor.im2.pic.media.PhotoDates;

class TimelineScrollListener implements AbsListView.OnScrollListener {
    final MultiImageSelectorFragment fragment;

    TimelineScrollListener(MultiImageSelectorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if(fragment.timelineText.getVisibility() != View.VISIBLE)
            return;
        if(fragment.images.size() == 0)
            return;

        // Uses the item after the first visible one, clamped to the last item: with 11 items and
        // firstVisibleItem 10, i becomes 11 and is reset to 10.
        int i = firstVisibleItem + 1;
        if(i == view.getAdapter().getCount()) {
            i = view.getAdapter().getCount() - 1;
        }
        String imagePath = (String) view.getAdapter().getItem(i);
        if(imagePath != null) {
            imagePath = imagePath.replace("file://", "");
            fragment.timelineText.setText(PhotoDates.getPhotoDate(imagePath));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 0 is SCROLL_STATE_IDLE and 2 is SCROLL_STATE_FLING, so touch scrolling leaves the
        // visibility unchanged.
        if(scrollState == 0) {
            fragment.timelineText.setVisibility(View.GONE);
        }else if (scrollState == 2) {
            fragment.timelineText.setVisibility(View.VISIBLE);
        }
    }
}
