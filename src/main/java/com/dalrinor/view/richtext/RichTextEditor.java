package com.dalrinor.view.richtext;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * RichTextEditor
 */
public class RichTextEditor {
    /**
     * Used to start the dial and view activities.
     */
    public Context context;
    protected WebView webView;
    /**
     * Set to true only by the WebViewClient when the page finishes, and never reset here.
     */
    protected boolean pageLoaded = false;
    protected String editorUrl = "file:///android_asset/ueditor/index.html";
    protected List<RichTextListener> pendingListeners = new ArrayList<>();
    /**
     * Pending getContent callbacks, keyed by timestamp id. Each one is removed after its first
     * response.
     */
    protected HashMap<String, RichTextCallBack> callbacks = new HashMap<>();
    
    /**
     * contructors:
     * @param context current context
     * @param webView current webView
     */
    public RichTextEditor(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
        initWebView();
    }
    
    /**
     * JS window.nativeJs call function parameters
     */
    @JavascriptInterface
    public void callback(String key, String result) {
        // Called by the page through window.nativeJs. Unknown keys and keys already answered are
        // ignored.
        RichTextCallBack callBack;
        synchronized (callbacks) {
            callBack = callbacks.remove(key);
        }
        if (callBack != null) {
            callBack.onResponse(result);
        }
    }
    
    /**
     * dial a phone call
     * @param telUrl must begin as string "tel:"
     */
    protected void dial(String telUrl) {
        // ACTION_DIAL only opens the dialer with the number filled in. It does not place the call.
        Intent mIntent = new Intent(Intent.ACTION_DIAL);
        mIntent.setData(Uri.parse(telUrl));
        context.startActivity(mIntent);
    }
    
    /**
     * create a timestamp
     * @return current time
     */
    protected String timestamp() {
        // Milliseconds as text, for example "1500000000000". Two requests in the same millisecond
        // get the same id.
        return String.valueOf(System.currentTimeMillis());
    }
    
    /**
     * initWebView
     */
    protected void initWebView() {
        if (webView != null) {
            // enable zoom, hide zoom control buttons
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
            // no overview mode, no wide viewport
            webView.getSettings().setLoadWithOverviewMode(false);
            webView.getSettings().setUseWideViewPort(false);
            // raise render priority
            webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            // disable cache
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            // disable scrollBar
            webView.setHorizontalScrollBarEnabled(false);
            // enable JavaScript
            webView.getSettings().setJavaScriptEnabled(true);
            // enable window.nativeJs methods
            webView.addJavascriptInterface(this, "nativeJs");
            // set ChromeClient and webViewClient
            webView.setWebChromeClient(new RichTextChromeClient(this));
            // Both clients are set before loadUrl, so onPageFinished can replay scripts queued
            // from the constructor on.
            webView.setWebViewClient(new RichTextWebViewClient(this));
            // load local html
            Log.e("webview","html:" + this.getEditorUrl());
            // Later runScript calls are queued until this page reports finished.
            webView.loadUrl(getEditorUrl());
        }
    }
    
    /**
     * setContent
     * @param html contents
     */
    public void setContent(String html) {
        // The html goes into the %s slot after being encoded, so the page script has to decode it.
        runScript("$.webview.setContent(\"%s\");", html);
    }
    
    /**
     * setDisabled
     */
    public void setDisabled(){
        // This script has no %s slot, so the empty arg is never used.
        runScript("$.webview.setDisabled();","");
    }

    /**
     * 文本变化监听
     */
    @JavascriptInterface
    public void onContentChange(int height){
        Log.e("webview","content doChange");
    }

    /**
     * 设置获得焦点
     */
    public void setFocus(){
        runScript("$.webview.setFocus();","");
    }

    /**
     * 设置图片的内容
     * @param cid 图片cid
     * @param path 图片路径
     */
    public void setImage(String cid,String path){
        HashMap<String,String> imgparams = new HashMap<>();
        imgparams.put("cid",cid);
        imgparams.put("path",path);
        // cid and path reach the page together as one JSON object string.
        runScript("$.webview.setImage(\"%s\");",new Gson().toJson(imgparams));
    }

    /*---- get something from webView ---*/

    /**
     * getEditorUrl, can be overridden by child classes
     * @return default editor url
     */
    protected String getEditorUrl() {
        return editorUrl;

    }


    /**
     * getContent
     */
    public void getContent(RichTextCallBack callBack) {
        // If an id is already pending, a numbered suffix keeps the new id distinct.
        String callbackId = timestamp();
        synchronized (callbacks) {
            for (int n = 1; callbacks.containsKey(callbackId); n++) {
                callbackId = timestamp() + "_" + n;
            }
            callbacks.put(callbackId, callBack);
        }
        runScript("$.webview.getContent(\"%s\");", callbackId);
    }

    /*---- runScript to editor and with call backs ----*/
    
    /**
     * run javascript on webview page, different html page will implement different functions
     * @param script  javascript code
     */
    protected void runScript(String script, String arg) {
        try {
            // A script without %s ignores the arg, because String.format drops extra arguments.
            script = String.format(script, Base64Util.encode(arg, "utf-8"));
            // Before the page has loaded, the script is queued and then replayed by
            // RichTextWebViewClient.
            if (pageLoaded) {
                webView.loadUrl("javascript:" + script);
            } else {
                pendingListeners.add(new ScriptCallListener(this, script));
            }
        } catch (Exception e) {
            // On any failure the script is neither run nor queued. The error is only printed.
            e.printStackTrace();
        }
    }
    
    /**
     * open Sub URL, can overrided by child classes
     * @param url websit URL
     */
    protected void openUrl(String url) {
        // Opens the link outside the editor, in whatever app handles the URL.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        context.startActivity(i);
    }
    
    /**
     * open mail sending window, can overrided by child classes
     * @param url mail_to url, begin with "mailto:"
     */
    protected void onMailto(String url) {
    
    }
}
