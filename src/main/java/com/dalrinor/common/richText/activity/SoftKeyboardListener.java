/*
 * Keyboard visibility callback on toolView: a shown keyboard reveals the toolbar, hides the style
 * panel and records the height; a hidden keyboard drops both panels unless a style panel is
 * pending.
 */
package com.dalrinor.common.richText.activity;

import android.support.annotation.Nullable;
import android.view.View;

import com.dalrinor.common.prefs.KeyboardHeightListener;

class SoftKeyboardListener extends KeyboardHeightListener {

    SoftKeyboardListener(RichTextActivity activity, View view) {
        super(view);
        this.activity = activity;
    }

    final RichTextActivity activity;

    @Override
    public void onKeyboardVisibilityChanged(boolean visible, @Nullable KeyboardBounds bounds) {
        if (visible) {
            activity.toolView.setVisibility(View.VISIBLE);
            activity.keyboardVisible = true;
            activity.ll_rich_text_tool_pool.setVisibility(View.GONE);
            // Only the first reported height sizes the panel; later heights update keyboardHeight
            // but never resize it.
            if (activity.keyboardHeight == 0) {
                activity.setToolPanelHeight(bounds.keyboardHeight);
            }
            activity.keyboardHeight = bounds.keyboardHeight;
        } else {
            activity.keyboardVisible = false;
            if (!activity.richStylePending) {
                activity.hideToolPanel();
            }
        }
    }
}
