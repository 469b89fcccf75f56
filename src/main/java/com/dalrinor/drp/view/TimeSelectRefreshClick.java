/*
 * On every click, tells the TimeSelectView to select its previous item. No other state is read or
 * changed.
 */
package com.dalrinor.drp.view;

import android.view.View;

class TimeSelectRefreshClick implements View.OnClickListener {
    TimeSelectRefreshClick(TimeSelectView timeSelectView) {
        this.timeSelectView = timeSelectView;
    }

    final TimeSelectView timeSelectView;

    @Override
    public void onClick(View v) {
        timeSelectView.selectPreviousItem();
    }
}
