/*
 * Opens a page-supplied URL in the app's own WebViewActivity, passing the title along for display.
 */
package com.dalrinor.webbridge.plugin;

import android.content.Context;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalrinor.core.controller.activity.WebViewActivity;
import com.dalrinor.webviewplugin.base.BasePlugin;
import com.dalrinor.webviewplugin.model.nati.OpenUrlModel;

/**
 * 打开网页
 */
public class OpenUrlPlugin extends BasePlugin {

    private Context context;

    public OpenUrlPlugin(Context ctx, WebView webView) {
        super(ctx, webView);
        this.context = ctx;
    }

    @Override
    public void setParams(String params) {
        Gson gson = new GsonBuilder().create();
        // Neither value is checked here; both go straight to WebViewActivity.start.
        OpenUrlModel openUrlModel = gson.fromJson(params, OpenUrlModel.class);
        WebViewActivity.start(context, openUrlModel.getTitle(), openUrlModel.getUrl());
    }
}
