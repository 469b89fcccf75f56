/*
 * Shows a blocking re-login prompt: startWithTag launches the activity with a message in the "TAG"
 * extra, and onCreate hands that message to a non-cancelable AccountDialogFragment whose confirm
 * button leads to the login screen.
 */
package com.dalrinor.application.compat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicActivity;

/**
 * 重新登录提示界面
 */
public class AccountCompatActivity extends BasicActivity {

    LinearLayout ll_empty;

    /**
     * ll_empty is filled by the view binding in onCreate, so this relies on onCreate having run.
     */
    @Override
    public void finish() {
        super.finish();
        ll_empty.setBackgroundColor(ContextCompat.getColor(AccountCompatActivity.this, R.color.white));
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start it from a non-Activity context, such as the one
     * stored by LoginEventHandler.
     */
    public static void startWithTag(Context context, String tag) {
        Intent intent = new Intent(context, AccountCompatActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("TAG", tag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        ButterKnife.bind(this);
        AccountDialogFragment accountDialogFragment = AccountDialogFragment.newInstance(getIntent().getStringExtra("TAG"));
        // Not cancelable, so the back key or an outside tap cannot close the prompt; in this code
        // only the confirm button dismisses it.
        accountDialogFragment.setCancelable(false);
        accountDialogFragment.show(getSupportFragmentManager(), "TAG");
    }
}
