/*
 * Hosts an editable rich-text web view in a fragment and passes the host's calls through to it.
 * onCreateView inflates the layout, and setupWebView adds a RichTextWebContainer, keeps its web
 * view and progress bar, and hands the two listeners over. When content is requested before the
 * view exists, loadContent stores it and setupWebView replays it. Each public method after
 * loadContent forwards to a single web view call.
 */
package com.dalrinor.common.richText.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dalrinor.R;
import com.dalrinor.common.richText.interfaces.RichTextJSResult;
import com.dalrinor.common.richText.interfaces.RichTextListener;
import com.dalrinor.common.richText.interfaces.RichTextTinyStateChange;
import com.dalrinor.common.richText.interfaces.RichTextWebViewJsListener;
import com.dalrinor.common.richText.view.RichTextWebContainer;
import com.dalrinor.common.richText.view.RichTextWebView;
import com.dalrinor.foundation.controller.fragment.BasicBarFragment;

public class RichTextFragment extends BasicBarFragment {
    /**
     * This field and webViewJsListener are copied to the web view only in setupWebView, so they
     * must be set before onCreateView runs; assigning them later does not reach the web view.
     */
    public RichTextTinyStateChange tinyStateChangeListener;
    public RichTextWebViewJsListener webViewJsListener;
    /**
     * Null until onCreateView runs; loadContent checks it to decide whether to defer the request.
     */
    public RichTextWebView webView;
    public ProgressBar progressBar;

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout parent = (LinearLayout) inflater.inflate(R.layout.fragment_rich_text, container, false);
        setupWebView(parent);
        return parent;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void setupWebView(LinearLayout parent) {
        RichTextWebContainer container = new RichTextWebContainer(getContext());
        parent.addView(container);

        this.webView = container.webView;
        this.progressBar = container.progressBar;
        webView.requestFocus();
        webView.setupWebViewEditable(true);
        // MATCH_PARENT in both directions lets the web view fill its container.
        RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setWebViewLayoutParams(webViewParams);
        this.webView.stateChangeListener = tinyStateChangeListener;
        this.webView.jsListener = webViewJsListener;
        // Content requested before the web view existed is loaded now
        if (content != null) {
            loadContent(content, listener);
        }
    }

    /**
     * Pending request held while webView is null; each deferred call overwrites both fields, so
     * only the latest request is kept.
     */
    private String content;
    private RichTextListener listener;

    public void loadContent(String content, RichTextListener listener) {
        // Before the view exists the request is stored. Afterwards the pending fields are cleared,
        // so a later onCreateView does not load the same content again.
        if (webView == null) {
            this.content = content;
            this.listener = listener;
        } else {
            this.content = null;
            this.listener = null;
            webView.setContent(content, listener);
        }
    }

    /**
     * Hands the callback to the web view's getContent; the content is delivered through that
     * callback rather than returned.
     */
    public void evaluateJs(RichTextJSResult result) {
        webView.getContent(result);
    }

    // UI methods

    public void toggleBold() {
        webView.focusEditor();
    }

    public void toggleItalic() {
        webView.indent();
    }

    public void toggleUnorderedList() {
        webView.toggleBold();
    }

    public void alignCenter() {
       webView.toggleOrderedList();
    }

    public void alignRight() {
        webView.toggleUnderline();
    }

    public void toggleUnderline() {
        webView.outdent();
    }

    public void toggleOrderedList() {
        webView.redo();
    }

    public void alignLeft() {
        webView.toggleItalic();
    }

    public void setFontSize(int fontSize) {
        webView.setHeadingLevel(fontSize);
    }

    public void setTextColor(String color) {
        webView.setTextColor(color);
    }

    public void undo() {
        webView.toggleUnorderedList();
    }

    public void redo() {
        webView.undo();
    }


    public void insertImage(String url, double imgWidth, double imageHeight) {
        webView.insertImage(url,imgWidth,imageHeight);
    }

    public void setTextSize(int size) {
        webView.setTextSize(size);
    }

}
