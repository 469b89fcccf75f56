/*
 * Fragment that hosts one WebView: onCreateView inflates the layout, configures the view and loads
 * the URL from the arguments, and the lifecycle methods pass pause, resume and destroy on to it.
 * Scripts on the page reach native code through a JsBridge named native, while the chrome and web
 * clients report alerts, progress and navigation back to this fragment.
 */
package com.dalrinor.core.controller.fragment;

import app.log.LogUtil2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.fragment.BasicFragment;
import com.dalrinor.webbridge.JsBridge;

public class WebViewBasicFragment extends BasicFragment {

    /**
     * Public so the helper clients can reach it; it is set in initWebView and becomes null after
     * onDestroy.
     */
    public WebView webView;

    protected void loadUrl(String url) {
        webView.loadUrl(url);
        LogUtil2.logDebug("url : " + url);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_web_view, container, false);
        initWebView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the base class tears down, and the field is nulled
        // afterward.
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    private void initWebView(View view) {
        webView = (WebView) view.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);//设置是否支持缩放
        webView.setVerticalScrollBarEnabled(false);//垂直滚动条不显示
        webView.setHorizontalScrollBarEnabled(false);//水平滚动条不显示
        webView.getSettings().setDomStorageEnabled(true);
        // Caps the app cache at 8 * 1024 * 1024 = 8,388,608 bytes (8 MB), stored in the
        // application's cache directory.
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = context.getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.addJavascriptInterface(new JsBridge(context,webView), "native");
        webView.setWebChromeClient(new FragmentWebChromeClient(this));
        webView.setWebViewClient(new FragmentWebViewClient(this, view));
        // Arguments holding a url string must be set before onCreateView, since getArguments
        // returns null when none were given.
        loadUrl(getArguments().getString("url"));
    }

}
