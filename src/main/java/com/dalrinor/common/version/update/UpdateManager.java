package com.dalrinor.common.version.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;

import com.dalrinor.common.version.download.DownloadManager;
import com.dalrinor.common.version.download.DownloadPaths;
import com.dalrinor.common.version.model.VersionHttpRequestModel;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.utils.dialog.UpGradeDialog;
import com.dalrinor.foundation.activitystack.ActivityStack;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.AppContextHolder;
import com.dalrinor.foundation.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks the server for the latest version, offers the upgrade dialog and downloads and installs
 * the new apk. Results come back through UpdateHandler on the main thread.
 */
public class UpdateManager {

    private static final String PREFS_NAME = "app_update";
    private static final String KEY_SAVED_VERSION = "saved_version";
    private static final String KEY_APK_URL = "latest_apk_url";
    private static final String KEY_APK_NAME = "latest_apk_name";
    /** A day: a newer version is recorded again at most this often. */
    private static final long RECHECK_INTERVAL = 24 * 60 * 60 * 1000L;

    private static volatile UpdateManager instance;

    UpGradeDialog upgradeDialog;
    OnUpdateListener updateListener;
    OnCheckUpdateListener checkUpdateListener;
    ProgressListener progressListener;
    final DownloadManager downloadManager = new DownloadManager();
    long lastDownloadTime;
    boolean downloading;
    boolean installOnFinish;
    String apkUrl;
    int newVersion;
    String newVersionName;
    String newVersionContent;

    private final Handler handler = new UpdateHandler(this);
    private final List<VersionUpdateListener> observers = new ArrayList<>();

    private UpdateManager() {
        updateListener = new UpdateUiListener(this);
    }

    public static UpdateManager getInstance() {
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager();
                }
            }
        }
        return instance;
    }

    public void register(VersionUpdateListener listener) {
        if (!observers.contains(listener)) observers.add(listener);
    }

    public void unregister(VersionUpdateListener listener) {
        observers.remove(listener);
    }

    void notifyAllObservers(String event, boolean mustUpdate) {
        if (!VersionUpdateListener.onVersionUpdateListener.equals(event)) return;
        for (VersionUpdateListener listener : new ArrayList<>(observers)) {
            listener.onVersionUpdateListener(mustUpdate);
        }
    }

    /** Checks quietly: only the newest version is recorded. */
    public void checkUpdate() {
        requestVersion();
    }

    /**
     * Checks and offers the upgrade on the activity; showNewestTip 1 also tells the user when
     * the app is already up to date.
     */
    public void checkUpdate(BasicActivity activity, int showNewestTip) {
        checkUpdateListener = new UpdateCheckCallback(this, currentVersionCode(), activity, showNewestTip);
        requestVersion();
    }

    public void checkVersion(BasicActivity activity, int showNewestTip) {
        checkUpdate(activity, showNewestTip);
    }

    private void requestVersion() {
        int versionCode = currentVersionCode();
        VersionHttpRequestModel requestModel = new VersionHttpRequestModel();
        requestModel.last_version = versionCode;
        HttpManager.get(requestModel, new VersionResponseCallback(this, versionCode));
    }

    private static int currentVersionCode() {
        Context context = AppContextHolder.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    void sendMessage(int what, Object obj) {
        handler.obtainMessage(what, obj).sendToTarget();
    }

    long getRecheckInterval() {
        return RECHECK_INTERVAL;
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    int getSavedVersion() {
        return prefs().getInt(KEY_SAVED_VERSION, 0);
    }

    void saveVersion(int version) {
        prefs().edit().putInt(KEY_SAVED_VERSION, version).apply();
    }

    void saveLatestApk(String url, String fileName) {
        prefs().edit().putString(KEY_APK_URL, url).putString(KEY_APK_NAME, fileName).apply();
    }

    /** Offers the download of the new version; a forced update cannot be put off. */
    void showUpgradeDialog(BasicActivity activity, String content, boolean forceUpdate, String versionName, String url) {
        upgradeDialog = UpGradeDialog.createWith(activity)
                .setVersion(versionName)
                .setContent(content)
                .hideCancelBtn(forceUpdate);
        upgradeDialog.setOnClickConfirmed(new UpgradeConfirmListener(this, url, versionName, forceUpdate));
        upgradeDialog.show();
    }

    /** Tells of the new version when there is no apk to download. */
    void showUpgradeDialog(BasicActivity activity, boolean forceUpdate, String versionName) {
        UpGradeDialog dialog = UpGradeDialog.createWith(activity)
                .setVersion(versionName)
                .hideCancelBtn(forceUpdate);
        dialog.setOnClickConfirmed(new UpgradeDismissListener(this, dialog));
        dialog.show();
    }

    void toastNewest(Activity activity) {
        if (activity != null) {
            ToastUtils.showToast("已是最新版本");
        }
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    /** Downloads the apk; a forced update installs it as soon as it is down. */
    void downloadApk(String url, boolean forceUpdate, ProgressListener listener) {
        progressListener = listener;
        installOnFinish = forceUpdate;
        downloading = true;
        sendMessage(1, null);
        downloadManager.download(url, DownloadPaths.getFileName(url), new DownloadStateListener(this));
    }

    /** An update asked for from outside the upgrade dialog (UpdateReceiver) downloads in that dialog, opened on the screen in front. */
    public void startUpdate(String apkUrl, boolean forceUpdate) {
        this.apkUrl = apkUrl;
        if (upgradeDialog == null) {
            Activity top = ActivityStack.getInstance().peek();
            if (!(top instanceof BasicActivity)) return;
            showUpgradeDialog((BasicActivity) top, newVersionContent, forceUpdate, newVersionName, apkUrl);
        }
        downloadApk(apkUrl, forceUpdate, upgradeDialog != null ? upgradeDialog::setProgress : progress -> { });
    }

    public void installApk(String filePath) {
        if (filePath == null) return;
        downloading = false;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent);
    }
}
