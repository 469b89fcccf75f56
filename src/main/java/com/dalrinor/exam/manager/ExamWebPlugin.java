/*
 * Web view plugin whose creation alone finishes the running exam: the constructor casts its
 * context to ExamingWebActivity and calls finishExam, so it must be built with that activity as
 * context, and setParams ignores any parameters.
 */
package com.dalrinor.exam.manager;

import android.content.Context;
import android.webkit.WebView;

import com.dalrinor.exam.controller.activity.ExamingWebActivity;
import com.dalrinor.webviewplugin.base.BasePlugin;

public class ExamWebPlugin extends BasePlugin {

    public ExamWebPlugin(Context context, WebView webView) {
        super(context, webView);
        ((ExamingWebActivity) context).finishExam();

    }

    @Override
    public void setParams(String params) {

    }
}
