/*
 * Save button handler: reads the banner fragment's current values as a map and hands them to the
 * activity's saveBanner.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

import java.util.Map;

class WebsiteBannerSaveListener implements android.view.View.OnClickListener {
    final CardWebsiteBannerEditActivity activity;

    WebsiteBannerSaveListener(CardWebsiteBannerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Map<String, Object> values = activity.bannerFragment.fetchOriginCurrentValues();
        activity.saveBanner(values);
    }
}
