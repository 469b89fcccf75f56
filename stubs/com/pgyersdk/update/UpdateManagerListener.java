// Stand-in for the Pgyer update/crash SDK (com.pgyersdk), which no registry serves.
package com.pgyersdk.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pgyersdk.javabean.AppBean;

import org.json.JSONObject;

public abstract class UpdateManagerListener {
    public abstract void onUpdateAvailable(String result);

    public abstract void onNoUpdateAvailable();

    /** Reads the update check's JSON answer, whose fields sit in its "data" object. */
    public static AppBean getAppBeanFromString(String result) {
        AppBean bean = new AppBean();
        JSONObject data = null;
        try {
            data = new JSONObject(result).optJSONObject("data");
        } catch (org.json.JSONException e) {
            // left empty below
        }
        if (data != null) {
            bean.setReleaseNote(data.optString("releaseNote"));
            bean.setDownloadURL(data.optString("downloadURL"));
            bean.setVersionName(data.optString("versionName"));
            bean.setVersionCode(data.optString("versionCode"));
        }
        return bean;
    }

    /** Hands the download address to the system. */
    public static void startDownloadTask(Activity activity, String downloadUrl) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
    }
}
