package com.dalrinor.mail2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.dalrinor.R;
import com.dalrinor.core.controller.activity.WebViewBaseActivity;
import com.dalrinor.mail2.model.bean.DBAccount;
import com.dalrinor.mail2.utils.MailCheckUtil;
import com.dalrinor.mail2.utils.StorageUtil;

public class Mail2LoginHelpWebActivity extends WebViewBaseActivity {
    DBAccount account;
    private WebView webView;

    private void initAction() {
        setTitle("登录帮助");
        addRightItemText("手动设置", new HelpWebConfigClickListener(this));
    }

    private void initData() {
        String url = StorageUtil.getMailAccountPrompt(MailCheckUtil.getMailSuffix(this.account != null ? this.account.getUsername() : ""));
        initWebView(this.webView, null, url);
    }

    private void initView() {
        this.webView = (WebView) findViewById(R.id.webview);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.account = (DBAccount) getIntent().getSerializableExtra(DBAccount.class.getName());
        setContentView(R.layout.activity_mail2_commonweb);
        initAction();
        initView();
        initData();
    }

    public static void launch(Context context, DBAccount account) {
        Intent i = new Intent(context, Mail2LoginHelpWebActivity.class);
        i.putExtra(DBAccount.class.getName(), account);
        context.startActivity(i);
    }
}
