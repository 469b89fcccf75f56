/*
 * Once the image view has a laid-out width, loads a static map picture of a saved location sized
 * to that view. It also makes the image open the location detail screen. Global layout is used
 * because the view's size is not known before then.
 */
package com.dalrinor.collect.controller.ui.activity;

import app.log.LogUtil2;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.dalrinor.collect.model.bean.CollectTypeBean;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.im2.controller.activity.LocationDetailActivity;
import com.dalrinor.im2.model.bean.PioLocation;
import com.dalrinor.im2.model.bean.PioResult;

class CollectionDetailLocationClickListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CollectionDetailActivity activity;
    final ImageView imageView;
    final CollectTypeBean.LocationContent content;

    CollectionDetailLocationClickListener(CollectionDetailActivity activity, ImageView imageView, CollectTypeBean.LocationContent content) {
        this.activity = activity;
        this.imageView = imageView;
        this.content = content;
    }

    @Override
    public void onGlobalLayout() {
        // Passes before layout report width 0; the listener removes itself on the first sized pass
        // so the map loads only once.
        if (imageView.getWidth() > 0) {
            LogUtil2.logWarning(" width : " + imageView.getWidth());
            imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            int width = imageView.getWidth();
            int height = imageView.getHeight();
            // Keep the static map within 1024 px per side, preserving the aspect ratio
            if (width > 1024) {
                // For example, 2048x1536 becomes 1024x768; the next check handles tall views,
                // turning 600x2048 into 300x1024, with integer division truncating.
                height = 1024 * height / width;
                width = 1024;
            }
            if (height > 1024) {
                width = 1024 * width / height;
                height = 1024;
            }
            // The map position is longitude first, then latitude, joined by a comma.
            String mapUrl = ImageUtils.getMapStaticPicUrl(content.getLongitude() + "," + content.getLatitude(), width, height);
            LogUtil2.logWarning(" url ==> " + mapUrl);
            ImageUtils.display(activity, imageView, mapUrl);
            imageView.setOnClickListener(view -> {
                PioResult pioResult = new PioResult();
                pioResult.setName(content.getTitle());
                pioResult.setAddress(content.getText());
                // Latitude goes first here, the reverse of the map URL order; both strings are
                // parsed on click, so non-numeric text throws NumberFormatException then.
                pioResult.setLocation(new PioLocation(Double.parseDouble(content.getLatitude()), Double.parseDouble(content.getLongitude())));
                LocationDetailActivity.startFromCollect(activity, pioResult, true, activity.collectId, false);
            });
        }
    }
}
