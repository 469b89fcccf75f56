/*
 * Measures the record button once, after its first layout, storing its width and height in
 * recordWidth and recordHeight of the owning AudioRecordLayout.
 */
package com.dalrinor.im2.view;

import android.view.ViewTreeObserver;

class TipViewSizeListener implements ViewTreeObserver.OnGlobalLayoutListener{

    final AudioRecordLayout owner;

    TipViewSizeListener(AudioRecordLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        //为了获取audio录音键的大小
        //移除视图树的监听
        owner.recordButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        owner.recordWidth = owner.recordButton.getWidth();
        owner.recordHeight = owner.recordButton.getHeight();

    }
}
