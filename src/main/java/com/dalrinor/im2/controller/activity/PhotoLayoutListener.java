/*
 * Runs the enter animation of the full-screen photo viewer once the pager has been laid out. It
 * measures the current page's DragPhotoView on screen and works out the scale and offset that make
 * it match the starting rectangle held by the activity. Those values are stored on the activity
 * and applied to the view before its enter animation starts.
 */
package com.dalrinor.im2.controller.activity;

import android.view.ViewTreeObserver;

import com.dalrinor.R;
import com.dalrinor.view.photoview.DragPhotoView;

class PhotoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ShowBigPictureActivity activity;

    PhotoLayoutListener(ShowBigPictureActivity showBigPictureActivity) {
        this.activity = showBigPictureActivity;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so later layout passes do not rerun the animation.
        this.activity.viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int[] iArr = new int[2];
        DragPhotoView dragPhotoView = (DragPhotoView) this.activity.itemViews[this.activity.currentIndex].findViewById(R.id.dragPhoteview);
        dragPhotoView.getLocationOnScreen(iArr);
        this.activity.thumbHeight = dragPhotoView.getHeight();
        this.activity.thumbWidth = dragPhotoView.getWidth();
        // Scale is the start size over the laid-out size, so scaleX times thumbWidth gives
        // startWidth; only scaleX is applied to the view below.
        this.activity.scaleX = this.activity.startWidth / this.activity.thumbWidth;
        this.activity.scaleY = this.activity.startHeight / this.activity.thumbHeight;
        // For example, a view at x=0 that is 400 wide centers at 200; with an origin center of
        // 100, offsetX is -100.
        float centerX = iArr[0] + this.activity.thumbWidth / 2.0F;
        float centerY = iArr[1] + this.activity.thumbHeight / 2.0F;
        this.activity.offsetX = this.activity.centerX - centerX;
        this.activity.offsetY = this.activity.centerY - centerY;
        dragPhotoView.setMinScale(this.activity.scaleX);
        dragPhotoView.setmScaleX(this.activity.scaleX);
        dragPhotoView.translateX = this.activity.offsetX;
        dragPhotoView.translateY = this.activity.offsetY;
        dragPhotoView.bgAlpha = 0;
        dragPhotoView.invalidate();
        dragPhotoView.performEnterAnimation();
    }
}
