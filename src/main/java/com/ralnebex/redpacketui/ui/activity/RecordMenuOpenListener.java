/*
 * Opens the records popup menu at the title bar's top right. The popup and its top position are
 * created on the first click and reused for later clicks, so the title bar is measured only once.
 */
package com.ralnebex.redpacketui.ui.activity;

import android.view.Gravity;
import android.view.View;

import com.ralnebex.redpacketui.widget.RecordPopupWindow;

class RecordMenuOpenListener implements View.OnClickListener {
    final RPRecordActivity activity;
    final int offset;

    RecordMenuOpenListener(RPRecordActivity activity, int offset) {
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupMenu == null) {
            activity.popupMenu = new RecordPopupWindow(activity.context, new RecordMenuItemListener(this));

            int[] location = new int[2];
            activity.titleBar.getLocationOnScreen(location);

            // The popup's top is the title bar's bottom edge on screen; for example, a bar at y 50
            // with height 120 gives 170, and with a 21px offset the menu shows at y 191.
            activity.popupTop = location[1] + activity.titleBar.getHeight();
        }
        activity.popupMenu.showAtLocation(activity.titleBar, Gravity.RIGHT | Gravity.TOP,
                offset, activity.popupTop + offset);
    }
}
