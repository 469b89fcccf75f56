/*
 * Click listener whose onClick does nothing. Setting it on a view makes taps do nothing, and the
 * stored TimeSelectView is never read.
 */
package com.dalrinor.drp.view;

import android.view.View;

/**
 * 空实现的点击监听器
 */
class NoOpClickListener implements View.OnClickListener {
    NoOpClickListener(TimeSelectView timeSelectView) {
        this.timeSelectView = timeSelectView;
    }

    final TimeSelectView timeSelectView;
    @Override
    public void onClick(View v) {

    }
}
