/*
 * Shows statistics in a local HTML page inside a WebView, with a rotate button on the title bar.
 * onCreate loads the page and then requests statistics, either from the raw "params" and "module"
 * extras or from the serialized "data" model, while a loading dialog shows. Results reach the page
 * through callSetData, which runs setData at once when pageLoaded is true and otherwise queues the
 * script in pendingJs. The page can call back through the "nativeJs" object, whose callback method
 * runs a handler registered under a name and then removes it.
 */
package com.dalrinor.workspace.datacenter.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.LoadingDialog;
import com.dalrinor.workspace.datacenter.model.request.StatisticsRequestModel;
import com.dalrinor.workspace.hub.WorkspaceManager;
import com.dalrinor.workspace.utils.OrientationHelper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataSheetActivity extends BasicBarActivity {

    WebView webView;

    public interface WebViewCallBack {
        void onResponse(String json);
    }

    public interface JsCallBack {
        void execute();
    }

    private StatisticsRequestModel requestModel;
    private LoadingDialog loadingHelper;
    private OrientationHelper shareHelper;

    /**
     * One-shot handlers keyed by name; because callback removes an entry after running it, a
     * repeated name does nothing unless it is registered again.
     */
    private HashMap<String, WebViewCallBack> callbacks = new HashMap<>();

    /**
     * Decides in callSetData whether a script runs now or waits in pendingJs.
     */
    boolean pageLoaded = false;

    /**
     * Holds scripts that are waiting for the page, each wrapped in a JsScriptCallBack that holds
     * the activity.
     */
    List<JsCallBack> pendingJs = new ArrayList<>();

    /**
     * Exposed to page scripts as nativeJs.callback; the WebView calls it on its JavaScript thread,
     * not on the main thread.
     */
    @JavascriptInterface()
    public void callback(String name, String params) {
        if (callbacks.containsKey(name)) {
            callbacks.get(name).onResponse(params);
            callbacks.remove(name);
        }
    }


    /**
     * Exceptions from dismissing are swallowed, so repeated calls don't propagate errors.
     */
    final void hideLoading() {
        try {
            loadingHelper.dismissLoading();
        } catch (Exception e) {
        }
    }

    private void showLoading3() {
        loadingHelper.showLoadingMessage(this, "");
    }

    private void initAction() {
        setTitle(getIntent().getStringExtra("title") + "统计");
        // The rotate button calls resetOrientation on the shared OrientationHelper created in
        // onCreate.
        addRightItemImageResource(R.drawable.icon_portrait_normal, view -> shareHelper.resetOrientation());
    }

    private void initView() {
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLoadWithOverviewMode(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Mode 2 is WebSettings.LOAD_NO_CACHE, so each load ignores cached content.
        webView.getSettings().setCacheMode(2);
        webView.getSettings().setJavaScriptEnabled(true);
        // Registers this activity as window.nativeJs; only its @JavascriptInterface methods, such
        // as callback, are reachable from the page.
        webView.addJavascriptInterface(DataSheetActivity.this, "nativeJs");
        webView.setWebChromeClient(new DataSheetChromeClient(this) );
        webView.setWebViewClient(new DataSheetWebViewClient(this) );
        webView.loadUrl("file:///android_asset/datacenter/index.html");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_sheet);
        shareHelper = OrientationHelper.getInstance(DataSheetActivity.this.getApplicationContext());
        initAction();
        initView();
        // requestModel may be null when the screen is started with the "params" and "module"
        // extras, and loadStatistics then does not use it.
        requestModel = (StatisticsRequestModel) getIntent().getSerializableExtra("data");
        // Must be created before loadStatistics, which shows the dialog immediately.
        loadingHelper = new LoadingDialog(this);
        loadStatistics(requestModel);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Orientation listening runs only between onStart and onStop.
        shareHelper.startListening(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        shareHelper.stopListening();
    }

    private void loadStatistics(StatisticsRequestModel model) {
        showLoading3();

        // The raw params path is taken only when both extras are present; otherwise the model path
        // is used.
        if (getIntent().getStringExtra("params") != null && getIntent().getStringExtra("module") != null) {
            WorkspaceManager.getInstance().getDataManager().statistics(
                    getIntent().getStringExtra("params"),
                    getIntent().getStringExtra("module"),
                    new StatisticsResponseCallback(this)
            );
        } else {
            WorkspaceManager.getInstance().getDataManager().statistics(model, new StatisticsRequestCallback(this, model));
        }
    }

    void callSetData(final String json) {
        // 以转义后的字符串字面量传入，避免数据中的引号破坏脚本
        String s = String.format("setData(%s)", JSONObject.quote(json));
        // Before the page loads, setData may not exist yet, so the call is queued. For example,
        // json {"a":1} becomes setData("{\"a\":1}"), which passes a string the page must parse.
        if (pageLoaded) {
            webView.loadUrl("javascript:" + s);
        } else {
            pendingJs.add(new JsScriptCallBack(this, s));
        }
    }
}
