/*
 * Drives a rich-text editor page loaded from app assets in a WebView and exchanges data with its
 * JavaScript in both directions. Commands go through loadUrl. It encodes the argument into a
 * NativeJsConfig template and either runs it at once or queues it in listeners until
 * onPageFinished fires. After that, the queue is drained once and isPageFinish stays true. Reads
 * are asynchronous: getContent stores a callback under a token, the page answers through the
 * exposed nativeJs.callback(id, data), and the matching entry is run and then removed.
 */
package com.dalrinor.view.richtext;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 富文本编辑器: 通过 WebView 加载本地编辑器页面, 并与 js 双向通信
 */
public class RichText {
    protected WebView webView;
    protected Context context;
    protected boolean isPageFinish = false;
    protected List<RichTextListener> listeners = new ArrayList<>();
    /**
     * Pending content requests, keyed by token. An entry stays until the page answers with that
     * id.
     */
    protected HashMap<String, RichTextCallBack> callback = new HashMap<>();
    protected String htmlPath = "file:///android_asset/ueditor/index.html";

    public RichText(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
        init();
    }

    /**
     * With a null WebView nothing is configured and no page loads, so isPageFinish stays false and
     * every later command only queues.
     */
    protected void init() {
        if (webView != null) {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
            webView.getSettings().setLoadWithOverviewMode(false);
            webView.getSettings().setUseWideViewPort(false);
            webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.setHorizontalScrollBarEnabled(false);
            webView.getSettings().setJavaScriptEnabled(true);

            // Exposes this object to page scripts as nativeJs. On API 17 and later, only the
            // @JavascriptInterface methods, callback and onContentChange, can be called from the
            // page.
            webView.addJavascriptInterface(this, "nativeJs");
            webView.setWebChromeClient(new WebChromeClient() {
            });

            webView.setWebViewClient(new WebViewClient() {
                public void onPageFinished(WebView webView, String url) {
                    // Queued commands run in the order they were issued, and the queue is cleared
                    // so a later page-finished event does not replay them.
                    for (RichTextListener l : listeners) l.execute();
                    listeners.clear();
                    isPageFinish = true;
                }

                /**
                 * 页面点击
                 */
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    String lowerUrl = url.toLowerCase();
                    if (lowerUrl.indexOf("http://") >= 0 || lowerUrl.indexOf("https://") >= 0) {
                        intentURI(url);
                    } else if (lowerUrl.indexOf("tel:") >= 0) {
                        intentDial(url);
                    } else if (lowerUrl.indexOf("mailto:") >= 0) {
                        intentMail(url);
                    }
                    // Returning true for every URL keeps the WebView on the editor page. Links
                    // with other schemes are dropped.
                    return true;
                }
            });

            Log.e("webview", "html:" + getHtmlPath());
            webView.loadUrl(getHtmlPath());
        }
    }

    protected void intentURI(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    protected void intentDial(String url) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    protected void intentMail(String url) {

    }

    protected String getToken() {
        // Tokens are the current time in milliseconds, as decimal text.
        return String.valueOf(System.currentTimeMillis());
    }

    protected String getHtmlPath() {
        return htmlPath;
    }

    /**
     * 设置内容
     *
     * @param content html文本内容
     */
    public void setContent(String content) {
        loadUrl(NativeJsConfig.JS_SET_CONTENT, content);
    }

    /**
     * 追加内容
     *
     * @param content html文本内容
     */
    public void appendContent(String content) {
        loadUrl(NativeJsConfig.JS_APPEND_CONTENT, content);
    }

    /**
     * 获取内容
     */
    public void getContent(RichTextCallBack callBack) {
        String token = getToken();
        callback.put(token, callBack);
        // The token goes through loadUrl, so the page receives it encoded, like any content.
        loadUrl(NativeJsConfig.JS_GET_CONTENT, token);
    }

    /**
     * 获取焦点
     */
    public void setFocus() {
        loadUrl(NativeJsConfig.JS_SET_FOCUS, "");
    }

    /**
     * 失去焦点
     */
    public void onBlur() {
        loadUrl(NativeJsConfig.JS_ON_BLUR, "");
    }

    /**
     * 设置可编辑
     */
    public void setEnabled() {
        loadUrl(NativeJsConfig.JS_SET_ENABLED, "");
    }

    /**
     * 设置不可编辑
     */
    public void setDisabled() {
        loadUrl(NativeJsConfig.JS_SET_DISABLED, "");
    }

    /**
     * 设置图片
     */
    public void setImage(String cid, String path) {
        HashMap<String, String> map = new HashMap<>();
        map.put("cid", cid);
        map.put("path", path);
        // For example, cid "a1" and path "/x.png" become {"cid":"a1","path":"/x.png"} before
        // encoding. HashMap does not fix the key order.
        loadUrl(NativeJsConfig.JS_SET_IMAGE, new Gson().toJson(map));
    }

    /**
     * 设置编辑器marginTop ,撑开头部空间
     *
     * @param marginTop
     */
    public void setBodyMarginTop(int marginTop) {
        // For example, 48 is sent as the text "48", encoded like any other argument.
        loadUrl(NativeJsConfig.JS_SET_BODY_MARGIN_TOP, String.valueOf(marginTop));
    }

    /**
     * 内容加入b64编码后执行js, 页面未加载完成时排队等待
     *
     * @param url
     * @param content
     */
    protected void loadUrl(String url, String content) {
        try {
            // Encoding the argument keeps raw quotes and line breaks out of the double-quoted
            // string literal in the template.
            final String javascriptCommand = String.format(url, Base64Util.encode(content, "utf-8"));
            if (isPageFinish) webView.loadUrl("javascript:" + javascriptCommand);
            else listeners.add(new RichTextListener() {
                public void execute() {
                    webView.loadUrl("javascript:" + javascriptCommand);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * js回调
     *
     * @param id   唯一识别码
     * @param data 回调抛出的数据
     */
    @JavascriptInterface
    public void callback(String id, String data) {
        // Unknown or repeated ids are ignored. Removing the entry after use makes each callback
        // fire at most once. Page scripts call this on a WebView background thread, so onResponse
        // runs off the main thread.
        if (callback.containsKey(id)) {
            RichTextCallBack tmp = callback.get(id);
            tmp.onResponse(data);
            callback.remove(id);
        }
    }

    /**
     * editor内容更新
     *
     * @param changeTime
     */
    @JavascriptInterface
    public void onContentChange(int changeTime) {
        // Content changes are only logged. The change time is not used.
        Log.e("webview", "content change");
    }
}
