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
        // Removed first so the measurement and enter animation run only once, on the first layout
        // pass.
        this.activity.viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int[] iArr = new int[2];
        DragPhotoView dragPhotoView = (DragPhotoView) this.activity.pageViews[this.activity.currentIndex].findViewById(R.id.dragPhoteview);
        dragPhotoView.getLocationOnScreen(iArr);
        this.activity.photoHeight = dragPhotoView.getHeight();
        this.activity.photoWidth = dragPhotoView.getWidth();
        // Scale and translation map the displayed photo back onto the origin thumbnail so the
        // enter animation starts from it.
        this.activity.scaleX = this.activity.originWidth / this.activity.photoWidth;
        this.activity.scaleY = this.activity.originHeight / this.activity.photoHeight;
        // For example, a view at x=0 that is 400 wide centers at 200; with an origin center of
        // 100, translationX is -100.
        float centerX = iArr[0] + this.activity.photoWidth / 2.0F;
        float centerY = iArr[1] + this.activity.photoHeight / 2.0F;
        this.activity.translationX = this.activity.originCenterX - centerX;
        this.activity.translationY = this.activity.originCenterY - centerY;
        dragPhotoView.setMinScale(this.activity.scaleX);
        dragPhotoView.setmScaleX(this.activity.scaleX);
        dragPhotoView.translateX = this.activity.translationX;
        dragPhotoView.translateY = this.activity.translationY;
        // The background starts fully transparent before the enter animation runs.
        dragPhotoView.bgAlpha = 0;
        dragPhotoView.invalidate();
        dragPhotoView.performEnterAnimation();
    }
}
