/*
 * Decides what the UI does with a version-check result for one activity. A found version is
 * ignored while a download runs. Otherwise the update is forced when the server's minimum version
 * exceeds the installed code, and the upgrade dialog is shown with or without the download URL.
 * Observers registered under the onVersionUpdateListener key then learn whether the update is
 * mandatory.
 */
package com.dalrinor.common.version.update;

import android.text.TextUtils;

import com.dalrinor.common.bean.Version;
import com.dalrinor.foundation.activitystack.ActivityStack;
import com.dalrinor.foundation.controller.activity.BasicActivity;

class UpdateCheckCallback implements OnCheckUpdateListener {
    final int currentVersionCode;
    final int showNewestTip;
    final BasicActivity activity;
    final UpdateManager manager;

    UpdateCheckCallback(UpdateManager manager, int currentVersionCode, BasicActivity activity, int showNewestTip) {
        this.manager = manager;
        this.currentVersionCode = currentVersionCode;
        this.activity = activity;
        this.showNewestTip = showNewestTip;
    }

    @Override
    public void onFindNewVersion(Version version) {
        if (manager.downloading) {
            return;
        }
        boolean isForceUpdate = false;
        // E.g. with installed code 10, a minimum of 12 forces the update, while a minimum of 10
        // does not.
        if (version.getMinVersion() > currentVersionCode) {
            isForceUpdate = true;
        }
        String newVersionName = version.getShowVersion();
        if (!TextUtils.isEmpty(version.getUrl())) {
            manager.apkUrl = version.getUrl();
            manager.showUpgradeDialog(activity, version.getContent(), isForceUpdate, newVersionName, version
                    .getUrl());
        } else {
            // Without a URL, the shorter dialog overload gets no content text and no link.
            manager.showUpgradeDialog(activity, isForceUpdate, newVersionName);
        }
        manager.notifyAllObservers(VersionUpdateListener.onVersionUpdateListener, isForceUpdate);
    }

    @Override
    public void onNewest() {
        // The up-to-date toast appears only when showNewestTip is 1 and no download is running,
        // and it goes to the top activity of the stack, not the stored one.
        if (showNewestTip == 1 && !manager.downloading) {
            manager.toastNewest(ActivityStack.getInstance().peek());
        }
    }

    @Override
    public void onFailed() {

    }
}
