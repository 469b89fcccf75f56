/*
 * Extends RichText so that, when the editor's content height changes, the enclosing ScrollView
 * scrolls to keep the edited text visible. setScrollView and setFragment must both be called
 * before onContentChange runs.
 */
package com.dalrinor.mail.manager;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ScrollView;

import com.dalrinor.mail.fragment.MailSendFragment;
import com.dalrinor.view.richtext.RichText;

public class RichTextClient extends RichText {

    private MailSendFragment fragment;

    private ScrollView scrollView;

    public RichTextClient(Context mContext, WebView webView) {
        super(mContext, webView);
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void setFragment(MailSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @JavascriptInterface
    public void onContentChange(int height) {
        // Example: height 500, header 100, title 50 and a scroll view of 600 give 500+100+50+80 =
        // 730 > 600, so it scrolls to y 600.
        int headerHeight = fragment.getHeaderHeight();
        int titleHeight = fragment.getTitleHeight();
        int scrollViewHeigth = scrollView.getHeight();
        int webViewHeight = webView.getMeasuredHeight();
        if (height < scrollViewHeigth) { //内容还有高度，未到编辑视图
            if (height+headerHeight+titleHeight+80> scrollViewHeigth) {  //确保内容在屏幕内
                scrollView.scrollTo(scrollView.getScrollX(), height + headerHeight);
            }

        } else {
            // Content at least as tall as the scroll view scrolls to the web view's measured
            // height instead.
            scrollView.scrollTo(scrollView.getScrollX(), webViewHeight);
        }
    }
}
