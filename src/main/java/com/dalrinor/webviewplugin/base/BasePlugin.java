/*
 * Bridges calls from a page's script into native code: execute parses the incoming JSON into a
 * BaseParamsModel and hands that model's params, re-serialized as JSON, to the subclass's
 * setParams. evaluateJavascript later calls the script callback named in the same model, so
 * execute must run before it.
 */
package com.dalrinor.webviewplugin.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.gson.GsonBuilder;
import com.dalrinor.core.utils.JSONUtils;

/**
 * describe :H5调用Native
 */

public abstract class BasePlugin {
    protected WebView webView;
    public Context context;
    public BaseParamsModel paramsBean;

    public abstract void setParams(String params);

    public BasePlugin(Context context, WebView webView) {
        this.webView = webView;
        this.context = context;
    }

    private void analyzeParamsBean(String json){
        paramsBean = new GsonBuilder().create().fromJson(json , BaseParamsModel.class);
        setParams(JSONUtils.toJson(paramsBean.getParams()));
    }

    /**
     * The posted Runnable requires context to be an Activity, and params goes unchanged between
     * the callback's parentheses; for example, callback cb with params {"a":1} runs cb({"a":1}).
     */
    public void evaluateJavascript(final String params){
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // API 19 and later use evaluateJavascript with an empty result handler, and older
                // versions load a javascript: URL instead.
                if (Build.VERSION.SDK_INT >= 19) {
                    webView.evaluateJavascript(paramsBean.getCallback() + "(" + params + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                        }
                    });
                } else {
                    //Android版本号在4.4以下
                    webView.loadUrl("javascript:" + paramsBean.getCallback() + "(" + params + ")");
                }
            }
        });

    }

    public void execute(String json){
        analyzeParamsBean(json);
        //设置业务参数
    }
}
