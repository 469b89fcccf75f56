/*
 * Closes the red packet detail screen when the title bar's left area is clicked; RPDetailActivity
 * installs it in initViews.
 */
package com.ralnebex.redpacketui.ui.activity;

import android.view.View;

class DetailBackListener implements View.OnClickListener {

    final RPDetailActivity activity;

    DetailBackListener(RPDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
