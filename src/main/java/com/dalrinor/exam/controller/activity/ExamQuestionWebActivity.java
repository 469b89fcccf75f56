/*
 * Shows a question's detail page in a web view, titled with the title extra and loaded from a URL
 * that the login user's config builds from the exam_id string extra.
 */
package com.dalrinor.exam.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.dalrinor.R;
import com.dalrinor.core.controller.activity.WebViewBaseActivity;
import com.dalrinor.user.UserManager;

/**
 * 问题详情
 */
public class ExamQuestionWebActivity extends WebViewBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_web);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        final String title = intent.getStringExtra("title");
        setTitle(title);
        // exam_id is read as a string extra; a long stored under that key would come back as null
        // here.
        final String examId = intent.getStringExtra("exam_id");
        final WebView webView = (WebView) findViewById(R.id.webView);
        initWebView(webView, null, UserManager.getInstance().getLoginUser().getOther_config().getHr_url_question(examId));
    }
}
