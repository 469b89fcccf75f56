/*
 * Screen that shows a scanned text result. Callers launch it with start, which passes the text as
 * an intent extra; onCreate binds the views and then init copies that extra into the result view.
 */
package com.dalrinor.im2.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;

public class ScanResultActivity extends BasicBarActivity {

    public static void start(Context context, String result) {
        Intent intent = new Intent(context, ScanResultActivity.class);
        intent.putExtra("result_scan", result);
        context.startActivity(intent);
    }

    private void init() {
        this.setTitle("扫描结果");
        String result = this.getIntent().getStringExtra("result_scan");
        // The extra key must match the one written in start. A missing or empty result leaves the
        // text view showing its layout default.
        if (!TextUtils.isEmpty(result)) {
            this.tvResult.setText(result);
        }

    }

    TextView tvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_im_scan_result);
        // Binding fills tvResult, so it has to happen before init uses it.
        ButterKnife.bind(this);
        this.init();
    }
}
