/*
 * Dismiss listener for a TipsPopup that sets the given activity's window alpha back to 1.0 when
 * the popup closes; if it was built without an activity, dismissal changes nothing.
 */
package com.dalrinor.core.views;

import android.app.Activity;
import android.view.WindowManager;

import com.telnozo.view.tips.TipsPopup;

public class ToolTips implements TipsPopup.OnDismissListener{
    private Activity activity;
    public ToolTips() {
    }
    public ToolTips(Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onDismiss() {
        if (activity != null) {
            setWindowAlpha(1.0f);
        }
    }
    public interface OnItemClickListener {
        public void onItemClick(int dis, int x, String key);
    }
    /**
     * Reads the window's current LayoutParams, changes only alpha, and writes them back with
     * setAttributes so the change takes effect.
     */
    private void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0~1.0
        activity.getWindow().setAttributes(lp);
    }
}
