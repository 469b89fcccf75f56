/*
 * Shows an exam record's detail page in a web view, loading a URL that the login user's config
 * builds from the record_id string extra.
 */
package com.dalrinor.exam.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.dalrinor.R;
import com.dalrinor.core.controller.activity.WebViewBaseActivity;
import com.dalrinor.user.UserManager;

/**
 * 考试详情
 */
public class ExamRecordWebActivity extends WebViewBaseActivity {

    /**
     * Launches this screen with the record id as a string extra, the form initView reads;
     * ExamResultActivity builds the same intent by hand.
     */
    public static void start(Context context, String recordId) {
        Intent intent = new Intent(context, ExamRecordWebActivity.class);
        intent.putExtra("record_id", recordId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_web);
        initView();
    }

    private void initView() {
        setTitle("考试详情");
        final Intent intent = getIntent();
        final String recordId = intent.getStringExtra("record_id");
        final WebView webView = (WebView) findViewById(R.id.webView);
        // Both lookups run on each creation, so a login user and its config must exist by then.
        initWebView(webView, null, UserManager.getInstance().getLoginUser().getOther_config().getHr_url_record(recordId));
    }

}
