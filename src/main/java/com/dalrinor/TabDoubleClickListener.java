/*
 * Handles a click on the message tab by switching the tab host to that tab. A click within 500 ms
 * of the previous one also logs and posts a tab double-tap event. The time of the last click is
 * kept on the activity.
 */
package com.dalrinor;

import app.log.LogUtil2;

import android.view.View;
import android.widget.TabHost;

import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.core.utils.EventUtils;
import com.dalrinor.core.views.TabFragmentHost;

import java.lang.ref.WeakReference;

class TabDoubleClickListener implements View.OnClickListener {
    final Main2Activity activity;

    /**
     * Weak reference, so this listener does not keep the tab host alive; once it is cleared,
     * clicks do nothing.
     */
    final WeakReference tabHostRef;

    TabDoubleClickListener(Main2Activity activity, WeakReference weakReference) {
        this.activity = activity;
        tabHostRef = weakReference;
    }

    @Override
    public void onClick(View view) {
        TabHost tabHost = (TabFragmentHost) tabHostRef.get();
        if (tabHost != null) {
            tabHost.setCurrentTabByTag(TabHostOptions.TAB_MESSAGE.getName());

            long now = System.currentTimeMillis();
            // two taps within 500 ms count as a double tap
            if (now - activity.timestamp <= 500L) {
                LogUtil2.logWarning(" \u53cc\u51fb\u6d88\u606ftab ");
                EventUtils.post("event.on.click.main.tab_wadge");
            }
            // Updated on every click, so three taps 300 ms apart post events on both the second
            // and third tap.
            this.activity.timestamp = now;
        }
    }
}
