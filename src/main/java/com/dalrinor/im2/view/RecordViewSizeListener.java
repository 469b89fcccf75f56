/*
 * Measures the audition button once, after its first layout, and stores its width and height in
 * the owning AudioRecordLayout; removing itself first keeps later layouts from overwriting them.
 */
package com.dalrinor.im2.view;

import android.view.ViewTreeObserver;

class RecordViewSizeListener implements ViewTreeObserver.OnGlobalLayoutListener
{

    final AudioRecordLayout owner;

    RecordViewSizeListener( AudioRecordLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        //为了获取audio录音键的大小
        //移除视图树的监听
        owner.auditionButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        owner.buttonWidth = owner.auditionButton.getWidth();
        owner.buttonHeight = owner.auditionButton.getHeight();

    }
}
