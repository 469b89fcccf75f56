package com.dalrinor.mail2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.mail2.model.bean.DBAccount;
import com.dalrinor.mail2.utils.DialogUtil;
import com.dalrinor.mail2.utils.StorageUtil;
import com.dalrinor.mail.session.MailAccountManager;
import com.dalrinor.view.SildeButton;

public class Mail2AccountSettingActivity extends BaseActionBarActivity implements View.OnClickListener {
    private DBAccount account;
    com.flyco.dialog.widget.NormalDialog dialog;
    private TextView mailAccountText;
    private RelativeLayout mailSettingLayout;
    private RelativeLayout sessionMailLayout;
    private RelativeLayout deleteConfirmLayout;
    private RelativeLayout logoutLayout;
    private SildeButton deleteConfirmSwitch;
    private SildeButton sessionMailSwitch;

    private void initAction() {
        getActionMenuManager().setText("账号设置");
        getActionMenuManager().setBackText("返回");
        getActionMenuManager().setBack(new AccountSettingCloseListener(this));
    }

    private void initView() {
        this.mailAccountText = (TextView) findViewById(R.id.mailaccount_tv);
        this.mailSettingLayout = (RelativeLayout) findViewById(R.id.mail_setting_layout);
        this.sessionMailLayout = (RelativeLayout) findViewById(R.id.isopen_sessionmail_layout);
        this.deleteConfirmLayout = (RelativeLayout) findViewById(R.id.isconfirm_deletemail_layout);
        this.logoutLayout = (RelativeLayout) findViewById(R.id.logout_mail_layout);
        this.deleteConfirmSwitch = (SildeButton) findViewById(R.id.isconfirm_deletemail_sildebtn);
        this.sessionMailSwitch = (SildeButton) findViewById(R.id.isopen_sessionmail_sildebtn);
        this.deleteConfirmSwitch.setState(StorageUtil.getOpenDeleteConfirm());
        this.sessionMailSwitch.setState(StorageUtil.getOpenSessionMail());
        this.mailSettingLayout.setOnClickListener(this);
        this.logoutLayout.setOnClickListener(this);
        this.deleteConfirmSwitch.setSlideListener(new DeleteConfirmSlideListener(this));
        this.sessionMailSwitch.setSlideListener(new SessionMailSlideListener(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mail2_accountsetting);
        initAction();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.account = MailAccountManager.getInstance().getMailDataManager().getLoginAccount();
        if (this.account != null) {
            this.mailAccountText.setText(this.account.getUsername());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mail_setting_layout:
                if (this.account != null) {
                    Mail2ConfigActivity.launch(this, this.account, "保存");
                    return;
                }
                return;
            case R.id.logout_mail_layout:
                this.dialog = DialogUtil.PromptDialogCustomAttr(this, "您确定要注销邮箱吗？", new LogoutDialogListener(this));
                return;
            default:
                return;
        }
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, Mail2AccountSettingActivity.class));
    }
}
