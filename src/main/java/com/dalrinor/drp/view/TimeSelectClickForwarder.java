/*
 * Forwards each click to the TimeSelectView's timeTypeCheckClickListener. The field is read at
 * click time, so a listener set later is used, and no listener means the click is ignored.
 */
package com.dalrinor.drp.view;

import android.view.View;

class TimeSelectClickForwarder implements View.OnClickListener {
    TimeSelectClickForwarder(TimeSelectView timeSelectView) {
        this.timeSelectView = timeSelectView;
    }

    final TimeSelectView timeSelectView;

    @Override
    public void onClick(View v) {
        if (timeSelectView.timeTypeCheckClickListener != null) {
            timeSelectView.timeTypeCheckClickListener.OnClick();
        }
    }
}
