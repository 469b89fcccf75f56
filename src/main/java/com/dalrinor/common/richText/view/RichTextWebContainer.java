/*
 * A RelativeLayout at least 45dp tall that holds a transparent RichTextWebView and a 30dp loading
 * spinner centred over it. The spinner is added second, so it draws above the web view. Both
 * children are public fields, and setupEditable and setWebViewLayoutParams forward to the web
 * view.
 */
package com.dalrinor.common.richText.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dalrinor.R;
import com.dalrinor.foundation.utils.SizeUtils;

public class RichTextWebContainer extends RelativeLayout {

    public RichTextWebView webView;

    public ProgressBar progressBar;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public RichTextWebContainer(Context context) {
        super(context);
        // SizeUtils.dip2px converts density-independent units to pixels, so every size here scales
        // with the screen density.
        this.setMinimumHeight(SizeUtils.dip2px(context, 45));
        // This order matters: children added later draw on top, so the spinner stays visible over
        // the web content.
        addWebView();
        addProgressBar();
    }

    private void addProgressBar() {
        ProgressBar progressBar = new ProgressBar(getContext());
        // Padding of 5dp above and 10dp below inside a 30dp box shrinks the drawable and shifts it
        // slightly upward.
        progressBar.setPadding(0,SizeUtils.dip2px(getContext(), 5), 0, SizeUtils.dip2px(getContext(), 10));
        LayoutParams paramsSetProgress = new LayoutParams(SizeUtils.dip2px(getContext(), 30), SizeUtils.dip2px(getContext(), 30));
        // 居中
        paramsSetProgress.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(paramsSetProgress);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.loading_progress);
        // An indeterminate drawable makes the bar a spinning loader rather than a progress track.
        progressBar.setIndeterminateDrawable(drawable);
        this.addView(progressBar);
        this.progressBar = progressBar;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void addWebView() {
        webView = new RichTextWebView(getContext());
        // Transparent, so the container's background shows through the page.
        webView.setBackgroundColor(getResources().getColor(R.color.Transparent));
        this.addView(webView);
    }

    public void setWebViewLayoutParams(ViewGroup.LayoutParams params) {
        if (null != webView) webView.setLayoutParams(params);
    }

    public void setupEditable(boolean editable) {
        webView.setupWebViewEditable(editable);
    }


}
