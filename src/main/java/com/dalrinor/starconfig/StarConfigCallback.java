/*
 * Handles the server's star configuration response. A failed response, or one whose version is not
 * newer than the local version sent in the request, is ignored. Otherwise the bean is saved to
 * preferences and observers are notified. The image is then loaded as a bitmap, and
 * StarImageTarget opens the dialog when it is ready.
 */
package com.dalrinor.starconfig;

import com.bumptech.glide.Glide;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.foundation.utils.AppContextHolder;
import com.dalrinor.splash.star.StarBean;
import com.dalrinor.starconfig.prefs.StarPrefs;

class StarConfigCallback extends HttpCallBack<HttpResponse<StarBean>> {
    final StarManager manager;
    final int localVersion;
    StarConfigCallback(StarManager manager, int localVersion) {
        this.manager = manager;
        this.localVersion = localVersion;
    }

    @Override
    public void onResponse(HttpResponse<StarBean> response) {
        if(!response.isSuccess())
            return;

        // Example: local version 3 with server version 3 returns here, while server version 4 is
        // saved and shown.
        if(response.getData().getVersion() <= localVersion)
            return;

        StarPrefs.saveStarBean(response.getData());
        manager.notifyAllObservers("onStarConfigSuccess");
        // The application context is used because this callback is not tied to any activity.
        Glide.with(AppContextHolder.getContext())
                .load(response.getData().getImage())
                .asBitmap()
                .into(new StarImageTarget(this, response));
    }
}
