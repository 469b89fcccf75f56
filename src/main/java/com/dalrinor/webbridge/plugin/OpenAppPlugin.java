/*
 * Opens another app from a page request by URL. The part before the first question mark is checked
 * with AppUtils.isAppInstalled; if it reports installed, the full URL is sent as an ACTION_VIEW
 * intent, otherwise a toast names the missing app.
 */
package com.dalrinor.webbridge.plugin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalrinor.core.utils.AppUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.webviewplugin.base.BasePlugin;
import com.dalrinor.webviewplugin.model.nati.OpenUrlModel;

/**
 * 打开外部APP
 */
public class OpenAppPlugin extends BasePlugin {

    /**
     * Holds the same ctx that is passed to the superclass.
     */
    private Context context;

    public OpenAppPlugin(Context ctx, WebView webView) {
        super(ctx, webView);
        this.context = ctx;
    }

    @Override
    public void setParams(String params) {
        Gson gson = new GsonBuilder().create();
        OpenUrlModel openUrlModel = gson.fromJson(params, OpenUrlModel.class);

        //前缀
        String prefix = "";
        String packageUrl = openUrlModel.getUrl();
        boolean isInstalled = false;
        if (packageUrl.length() > 0) {
            String[] ps = packageUrl.split("\\?");
            if (ps.length > 0) {
                prefix = ps[0];
            }
            if (prefix.length() > 0) {
                isInstalled = AppUtils.isAppInstalled(prefix, context);
                if (isInstalled) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(openUrlModel.getUrl()));
                    intent.setAction(Intent.ACTION_VIEW);
                    context.startActivity(intent);
                }
            }
            if (!isInstalled) {
                // An empty title falls back to the generic word for app in the message.
                ToastUtils.showLongToast("未安装" + (openUrlModel.getTitle().length() > 0 ? openUrlModel.getTitle() : "应用"));
            }
        } else {
            // An empty URL gives an invalid-address toast and no lookup.
            ToastUtils.showLongToast("无效地址");
        }
    }
}
