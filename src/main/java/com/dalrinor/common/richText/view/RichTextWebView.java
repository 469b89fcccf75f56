/*
 * A WebView that loads a TinyMCE editor page from app assets and bridges it to Java in both
 * directions. evaluateJs sends scripts as javascript: URLs. When a value is needed, the script is
 * wrapped so the page returns it to onEvaluateReceiveValue along with an id stored in
 * pendingResults. The page calls the @JavascriptInterface methods under the name nativeModel.
 * These run off the UI thread, so each one posts a Runnable to the main-looper handler before any
 * listener is called. Content given before ready() is held in content and loaded by
 * JsReadyRunnable.
 */
package com.dalrinor.common.richText.view;

import app.log.AppUtils2;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.dalrinor.R;
import com.dalrinor.common.richText.interfaces.RichTextJSResult;
import com.dalrinor.common.richText.interfaces.RichTextListener;
import com.dalrinor.common.richText.interfaces.RichTextTinyStateChange;
import com.dalrinor.common.richText.interfaces.RichTextWebViewJsListener;
import com.dalrinor.common.richText.model.SizeModel;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.TimeUtils;
import com.dalrinor.utils.AppConstants;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class RichTextWebView extends WebView {

    private String content;

    /**
     * Set only by the page's ready() call. Until then, content loads wait, and setEditable and
     * focus scripts are skipped.
     */
    private Boolean ready = false;

    /**
     * Package-visible so JsReadyRunnable can read it; it also gates touch dispatch and
     * focusEditor.
     */
    boolean editable = true;

    /**
     * Maps each id sent with a wrapped script to the callback waiting for its value; the entry is
     * removed when the value returns.
     */
    private Map<String, RichTextJSResult> pendingResults = new HashMap<>();

    /**
     * The last height the page reported; only a different value triggers HeightChangeRunnable.
     */
    public float           webHeight     = 0f;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public RichTextWebView(Context context) {
        super(context);
        init();
    }

    public Handler       handler    = new Handler(Looper.getMainLooper());
    public RichTextWebViewJsListener jsListener;

    public RichTextTinyStateChange stateChangeListener;

    RichTextListener loadListener;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void init() {
        setBackgroundColor(getResources().getColor(R.color.Transparent));
        setLayoutParams( new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT) );

        String url = getEditorUrl();

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        loadUrl(url);
        setWebChromeClient(new WebChromeClient());
        addJavascriptInterface(this, "nativeModel");
    }

    final void loadContentFromFile() {
        if (this.content != null) {
            // The current time in milliseconds becomes the file name, so each load writes a new
            // file under the user dir.
            String name = String.valueOf(System.currentTimeMillis());
            String rootDir = AppConstants.getUserDir();
            AppUtils2.saveStringToFile(rootDir, name, this.content);
            String fileUrl = rootDir + "/" + name;
            // The absolute path is quoted inside the script, and JsResultLoadHandler fires
            // loadListener once the page has taken the URL.
            evaluateJs("RE.setContentURL('file://" + new File(fileUrl).getAbsolutePath() + "')", new JsResultLoadHandler(this));
        }
    }

    //是否编辑模式
    public void setupWebViewEditable(Boolean editable) {
        // JS is sent only when the value actually changes and the page is ready, but setEnabled
        // runs on every call.
        if( this.editable != editable ) {
            this.editable = editable;
            if( this.ready ) {
                String js = "RE.setEditable(" + editable + ");";
                this.evaluateJs(js, null);
            }
        }
        this.setEnabled( editable );
    }

    /**
     * With no handler the script runs fire-and-forget. For example, getContent with id "12345"
     * loads javascript:nativeModel.onEvaluateReceiveValue(RE.getContent(), '12345').
     */
    private void evaluateJs(String js, RichTextJSResult handler) {
        if (handler == null) {
            loadUrl("javascript:" + js);
        } else {
            //创建一个唯一id
            long        now        = TimeUtils.getCurTimeMills();
            String      identifier = now + "";

            this.pendingResults.put(identifier, handler);
            loadUrl("javascript:nativeModel.onEvaluateReceiveValue(" + js + ", '" + identifier + "')");
        }
    }

    private void updateContent(String content, RichTextListener listener) {
        this.content = content;
        this.loadListener = listener;
        // If the page is not ready yet, the content stays stored and JsReadyRunnable loads it
        // later.
        if( this.ready ) {
            this.loadContentFromFile();
        }
    }

    private String getEditorUrl() {
        return  "file:///android_asset/tinymce/index.html";
    }

    // ==========================================
    // 方法
    // ==========================================

    public void setContent(String content, RichTextListener richTextListener) {
        // New non-null content that differs from the current content is loaded; null when content
        // exists loads an empty string. Same content, or null on both sides, skips loading and
        // fires the listener at once: calling setContent("a") twice completes the second call
        // immediately.
        if ( (content != null && this.content == null) || ( content != null && !this.content.equals(content) ) ) {
            this.updateContent(content, richTextListener);
        } else if (content == null && this.content != null) {
            this.updateContent("", richTextListener);
        } else {
            if( richTextListener != null ) {
                richTextListener.onLoadComplete();
            }
        }
    }

    public void getContent(RichTextJSResult jsResult) {
        evaluateJs("RE.getContent()", jsResult);
    }

    public void insertImage(String url, double width, double height) {
        Map<String,Object> param = new HashMap<>();
        param.put("src", url);
        param.put("width", width);
        param.put("height", height);
        String result = JSONUtils.toJson(param);
        // The JSON is passed as a quoted string argument, with a space on each side inside the
        // quotes.
        this.evaluateJs("RE.insertImage(' " + result + " ');", null);
    }

    public void setTextSize(int textSize) {
        // A size of 14 becomes RE.setFontSize('14px').
        this.evaluateJs("RE.setFontSize('"+textSize+"px')", null);
    }

    //0 正文 1 h1  2 h2 3 h3
    public void setHeadingLevel(int level) {
        // Levels outside 0 to 3 send nothing.
        switch (level) {
            case 0:
                this.evaluateJs("RE.textToNormal();", null);
                break;
            case 1:
                this.evaluateJs("RE.textToH1();", null);
                break;
            case 2:
                this.evaluateJs("RE.textToH2();", null);
                break;
            case 3:
                this.evaluateJs("RE.textToH3();", null);
                break;
        }
    }

    public void focusEditor() {
        if( this.ready && this.editable ) {
            this.evaluateJs("RE.focus();", null);
        }
    }

    public void setTextColor(String color) {
        this.evaluateJs("RE.setFontColor('"+ color +"')", null);
    }

    public void redo() {
        this.evaluateJs("RE.redo();", null);
    }

    public void undo() {
        this.evaluateJs("RE.undo();", null);
    }

    public void indent() {
        this.evaluateJs("RE.indent();", null);
    }

    public void outdent() {
        this.evaluateJs("RE.outdent();", null);
    }

    public void toggleBold() {
        this.evaluateJs("RE.toggleBold();", null);
    }

    public void toggleItalic() {
        this.evaluateJs("RE.toggleItalic();", null);
    }

    public void toggleUnderline() {
        this.evaluateJs("RE.toggleUnderline();", null);
    }

    public void toggleUnorderedList() {
        this.evaluateJs("RE.toggleUnorderedList();", null);
    }

    public void toggleOrderedList() {
        this.evaluateJs("RE.toggleOrderedList();", null);
    }

    public void setWebViewLayoutParams(ViewGroup.LayoutParams params) {
        this.setLayoutParams(params);
    }

    @JavascriptInterface
    public void change() {

    }

    @JavascriptInterface
    public void dataLoadCompleted() {
        handler.post(new LoadFinishRunnable(this));
    }

    @JavascriptInterface
    public void nodeChange(final String jsonNodeState) {
        if (null != stateChangeListener) {
            handler.post(new NodeChangeRunnable(this, jsonNodeState));
        }
    }

    @JavascriptInterface
    public void onEvaluateReceiveValue(String value, String identifier) {
        RichTextJSResult handler = this.pendingResults.get(identifier);
        if (handler != null) {
            handler.onTextJSResult(value);
        }
        this.pendingResults.remove(identifier);
    }

    @JavascriptInterface
    public void ready() {
        // The flag is set before posting, so updateContent calls made after this point load
        // directly instead of waiting.
        ready = true;
        handler.post(new JsReadyRunnable(this));
    }

    @JavascriptInterface
    public void resizeWithWidthHeight(String widthHeightString) {
        // Only the height is read from the parsed JSON, so width changes alone never notify.
        SizeModel sizeResult = JSONUtils.fromJson(widthHeightString, SizeModel.class);
        Log.e("richWebItemHeight", sizeResult.height + "");

        if (webHeight != sizeResult.height) {
            this.webHeight = sizeResult.height;
            handler.post(new HeightChangeRunnable(this));
        }
    }

    @JavascriptInterface
    public void linkClicked(String linkString) {
    }

    @JavascriptInterface
    public void imageClicked(String imageString) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When not editable, every touch, scrolls included, is refused by returning false.
        if( this.editable ) {
            return super.dispatchTouchEvent(ev);
        } else {
            return false;
        }
    }
}
