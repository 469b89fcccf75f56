/*
 * Save button handler that only calls the item edit activity's saveWebsite.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

class WebsiteItemSaveClickListener implements android.view.View.OnClickListener {
    final CardWebsiteItemEditActivity activity;

    WebsiteItemSaveClickListener(CardWebsiteItemEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveWebsite();
    }
}
