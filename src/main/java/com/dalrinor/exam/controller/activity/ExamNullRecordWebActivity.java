/*
 * Opens a web page for one exam record. launch puts the record id into the intent; onCreate sets
 * the layout and loads a URL built from the logged-in user's configuration and that id.
 */
package com.dalrinor.exam.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.dalrinor.R;
import com.dalrinor.core.controller.activity.WebViewBaseActivity;
import com.dalrinor.user.UserManager;

public class ExamNullRecordWebActivity extends WebViewBaseActivity {


    public static void launch(Context context, String record_id) {
        Intent intent = new Intent(context, ExamNullRecordWebActivity.class);
        intent.putExtra("record_id", record_id);
        context.startActivity(intent);
    }

    private void initView() {
        setTitle("考试详情");
        String record_id = getIntent().getStringExtra("record_id");
        WebView webView = (WebView) findViewById(R.id.webView);
        // If the extra was absent, record_id is null and is passed on as null.
        initWebView(webView, null, UserManager.getInstance().getLoginUser().getOther_config().getHr_url_nullrecord(record_id));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before initView, which looks up the WebView by id.
        setContentView(R.layout.activity_exam_web);
        initView();
    }

}
