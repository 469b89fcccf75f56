/*
 * Closes the records screen when the title bar's left area is clicked.
 */
package com.ralnebex.redpacketui.ui.activity;

import android.view.View;

class RecordBackListener implements View.OnClickListener {

    final RPRecordActivity activity;

    RecordBackListener(RPRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
