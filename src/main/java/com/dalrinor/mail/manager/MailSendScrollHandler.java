/*
 * A rich text editor that keeps the edited part of the compose WebView visible inside the
 * surrounding ScrollView. setScrollView and setSendFragment must both be called before the page
 * reports a content change, because onContentChange reads both.
 */
package com.dalrinor.mail.manager;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ScrollView;

import com.dalrinor.mail.fragment.MailSendFragment;
import com.dalrinor.view.richtext.RichTextEditor;

public class MailSendScrollHandler extends RichTextEditor {
    private ScrollView scrollView;
    private MailSendFragment sendFragment;
    public MailSendScrollHandler(Context context, WebView webView) {
        super(context, webView);
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    @JavascriptInterface
    public void onContentChange(int offset) {
        int headerHeight = sendFragment.getHeaderHeight();
        int autoHeight = sendFragment.getTitleHeight();
        int svHeight = scrollView.getHeight();
        int wvHeight = webView.getMeasuredHeight();

        // Example: scroll view 1000, header 300, title 100, offset 600. The offset becomes 900,
        // and 900+100+80 = 1080 > 1000, so it scrolls to y 900. An offset at or past the scroll
        // view height jumps to the WebView's full height.
        if (offset < svHeight) {
            offset += headerHeight;
            if (offset + autoHeight + 80 > svHeight) {
                this.scrollView.scrollTo(this.scrollView.getScrollX(), offset);
            }
        } else {
            this.scrollView.scrollTo(this.scrollView.getScrollX(), wvHeight);
        }
    }

    public void setSendFragment(MailSendFragment sendFragment) {
        this.sendFragment = sendFragment;
    }


}
