/*
 * Keeps the picture pager and a gallery strip in step: a user drag on the pager clears
 * scrollFromGallery, and each page selection updates the select state and, unless the change came
 * from the gallery, scrolls the strip to the same position.
 */
package com.dalrinor.im2.controller.activity;

import android.support.v4.view.ViewPager;

class PicturePageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final PicturePreviewActivity activity;

    PicturePageChangeListener(PicturePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                // Only dragging resets the flag; the idle and settling states leave it unchanged.
                activity.scrollFromGallery = false;
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.updateSelectState();
        if (!activity.scrollFromGallery) {
            // Brings the gallery item into view at once; the delayed step then marks it selected
            // and centres it.
            activity.recyclerView.scrollToPosition(position);
            // The 200 ms delay runs after the plain scroll above; the lambda uses the position of
            // this selection, not the current page when it runs.
            activity.recyclerView.postDelayed(() -> {
                activity.galleryAdapter.setSelectedPosition(position);
                activity.recyclerView.scrollToCenter(position);
            }, 200);
        }
    }
}
