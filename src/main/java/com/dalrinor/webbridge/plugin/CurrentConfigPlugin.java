/*
 * Answers the page with the JSON of a freshly built GetCurrentConfigForJsModel through
 * evaluateJavascript.
 */
package com.dalrinor.webbridge.plugin;

import android.content.Context;
import android.webkit.WebView;

import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.webviewplugin.base.BasePlugin;
import com.dalrinor.webviewplugin.model.js.GetCurrentConfigForJsModel;

public class CurrentConfigPlugin extends BasePlugin {

    public CurrentConfigPlugin(Context ctx, WebView webView) {
        super(ctx, webView);
    }

    @Override
    public void setParams(String params) {
        // The params string is ignored; every call returns whatever the model's constructor fills
        // in.
        GetCurrentConfigForJsModel result = new GetCurrentConfigForJsModel();
        evaluateJavascript(JSONUtils.toJson(result));
    }
}
