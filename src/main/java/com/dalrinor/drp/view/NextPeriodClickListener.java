/*
 * Click handler for the right-hand label of TimeSelectView: each click advances the bar one period
 * in its current mode, and in mode 0 it only redraws 全部.
 */
package com.dalrinor.drp.view;

import android.view.View;

class NextPeriodClickListener implements View.OnClickListener {
    final TimeSelectView timeSelectView;

    NextPeriodClickListener(TimeSelectView timeSelectView) {
        this.timeSelectView = timeSelectView;
    }

    @Override
    public void onClick(View v) {
        this.timeSelectView.selectNextItem();
    }
}
