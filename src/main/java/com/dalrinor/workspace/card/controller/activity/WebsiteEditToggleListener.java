/*
 * Switches the website fragment between edit and view mode, then sets the button label from the
 * resulting mode.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

class WebsiteEditToggleListener implements android.view.View.OnClickListener {
    final CardWebsiteActivity activity;

    WebsiteEditToggleListener(CardWebsiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.websiteFragment.setEditMode(!activity.websiteFragment.getEditMode());
        // The mode is read back after it is set, so the label matches what the fragment now
        // reports.
        if (activity.websiteFragment.getEditMode()) {
            activity.editButton.setText("\u5173\u95ed");
        } else {
            activity.editButton.setText("\u7f16\u8f91");
        }
    }
}
