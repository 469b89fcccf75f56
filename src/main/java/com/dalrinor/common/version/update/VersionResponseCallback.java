/*
 * Handles the version-check HTTP reply and passes the verdict on through UpdateManager messages: 6
 * with the Version when the server's version is higher than the installed one, and 7 otherwise.
 */
package com.dalrinor.common.version.update;

import com.dalrinor.common.bean.Version;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;

import okhttp3.Call;

class VersionResponseCallback extends HttpCallBack<HttpResponse<Version>> {
    final int currentVersionCode;
    final UpdateManager manager;

    VersionResponseCallback(UpdateManager manager, int currentVersionCode) {
        this.manager = manager;
        this.currentVersionCode = currentVersionCode;
    }

    @Override
    public void onResponse(HttpResponse<Version> result) {
        // Unsuccessful replies and network errors send no message, so no check listener hears
        // about them.
        if (result.isSuccess()) {
            if (result.getData().getVersion() > currentVersionCode) {
                // E.g. with server version 12 and saved 11, the saved number is replaced even
                // inside the recheck interval; with 12 already saved, it is rewritten only after
                // the interval since lastDownloadTime has passed.
                if (System.currentTimeMillis() - manager.lastDownloadTime > manager.getRecheckInterval() || manager.getSavedVersion() != result.getData().getVersion()) {//如果间隔时间大于设定的时间，或者服务器版本已经跟本地记录的版本不一致，则记录新版本号
                    manager.saveVersion(result.getData().getVersion());
                }
                manager.sendMessage(6, result.getData());
            } else {
                manager.sendMessage(7, null);
                // Even when the app is current, the server's URL and display version are recorded
                // through saveLatestApk.
                manager.saveLatestApk(result.getData().getUrl(), result.getData().getShowVersion());
            }
        }
    }

    @Override
    public void onError(Call call, Exception e) {

    }

}
