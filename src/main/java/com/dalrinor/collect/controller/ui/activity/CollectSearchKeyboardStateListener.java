/*
 * Links the collect panel to the soft keyboard: opening the keyboard shows the panel, and closing
 * it drops focus from the search field before possibly fading the panel out.
 */
package com.dalrinor.collect.controller.ui.activity;

import android.text.TextUtils;

import com.dalrinor.im2.utils.tools.SoftKeyboardStateHelper;

class CollectSearchKeyboardStateListener implements SoftKeyboardStateHelper.SoftKeyboardStateListener {
    final CollectSearchActivity activity;

    CollectSearchKeyboardStateListener(CollectSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        activity.showCollectPanel();
    }

    @Override
    public void onSoftKeyboardClosed() {
        activity.search.setFocusable(false);
        // With no type chosen (-1) and an empty query, the panel stays as it is, though the field
        // still loses focus.
        if (activity.searchType == -1 && TextUtils.isEmpty(activity.search.getText())) {
            return;
        }

        activity.fadeOutCollectPanel();
    }
}
