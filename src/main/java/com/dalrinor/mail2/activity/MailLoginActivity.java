/*
 * Logs into one mail account of a provider chosen by an integer type from the intent. The type is
 * mapped to a MailTypeEnum, which sets the title and decides whether the authorization prompt
 * shows. Through MailSettingManager it also sets the settings placed on the account. The account
 * field is prefilled from the current user's stored e-mail addresses, using the first one that
 * fits the provider. The login button checks the fields and hands the account to MailLoginManager,
 * while the manual link opens Mail2ConfigActivity with the same prefilled settings.
 */
package com.dalrinor.mail2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.mail.manager.MailLoginManager;
import com.dalrinor.mail.manager.MailSettingManager;
import com.dalrinor.mail.view.MailLoginView;
import com.dalrinor.mail2.kernel.model.MailTypeEnum;
import com.dalrinor.mail2.model.bean.DBAccount;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.view.sortListView.ClearEditText;
import com.dalrinor.view.toast.ToastView;

import java.util.List;

public class MailLoginActivity extends BaseActionBarActivity implements MailLoginView, View.OnClickListener {

    /**
     * This value is recomputed from type in onCreate before any view is set up.
     */
    private MailTypeEnum mailType = MailTypeEnum.T_OTHER_MAIL;
    private int type;
    private View prompt_layout;
    private TextView auth_open_prompt,imap_server_prompt;
    private ClearEditText et_account, et_password;
    private Button loginBtn;
    private TextView config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_login);
        // A missing extra defaults to 4, which initMailType maps to T_OTHER_MAIL.
        type = getIntent().getIntExtra("type", 4);
        // This must come before initAction and initData, because both read mailType.
        mailType = initMailType(type);
        initAction();
        initView();
        initData();
    }

    /**
     * Any number outside 0 to 6 keeps the T_OTHER_MAIL default; for example, 6 gives T_258_MAIL
     * and 9 gives T_OTHER_MAIL.
     */
    private MailTypeEnum initMailType(int type) {
        MailTypeEnum retEnum = MailTypeEnum.T_OTHER_MAIL;
        switch (type) {
            case 0:
                retEnum = MailTypeEnum.T_QQ_VIP_MAIL;
                break;
            case 1:
                retEnum = MailTypeEnum.T_QQ_MAIL;
                break;
            case 2://163邮箱
                retEnum = MailTypeEnum.T_163_MAIL;
                break;
            case 3://126邮箱
                retEnum = MailTypeEnum.T_126_MAIL;
                break;
            case 6://258邮箱
                retEnum = MailTypeEnum.T_258_MAIL;
                break;
            case 5:
                retEnum = MailTypeEnum.T_DALRINOR_MAIL;
                break;
            case 4://其它邮箱
                retEnum = MailTypeEnum.T_OTHER_MAIL;
                break;
        }
        return retEnum;
    }

    private void initAction() {
        actionMenuManager.setText(mailType.typeName + "登录").setBackText("返回");
    }

    private void initView() {
        prompt_layout = findViewById(R.id.prompt_layout);
        auth_open_prompt = (TextView) findViewById(R.id.auth_open_prompt);
        imap_server_prompt = (TextView) findViewById(R.id.imap_server_prompt);
        et_account = (ClearEditText) findViewById(R.id.account);
        et_password = (ClearEditText) findViewById(R.id.password);
        loginBtn = (Button) findViewById(R.id.mail_login_btn);
        loginBtn.setOnClickListener(this);
        config = (TextView) findViewById(R.id.manual);
        config.setOnClickListener(this);
        MailLoginManager.getInstance().add(this);
    }

    private void initData() {
        //设置邮箱账号
        UserManager.getInstance().getUserDataManager().getUserInfo(UserManager.getInstance().getUserId(),
                new DMListener<DBUserInfo>() {
                    @Override
                    public void onFinish(DBUserInfo data) {
                        if (data != null) {
                            et_account.setText(doGetMailAccount(data.getEmail_info()));
                        }
                    }
                });
        if (MailTypeEnum.isNeedAuthOpen(mailType)) {
            auth_open_prompt.setVisibility(View.VISIBLE);
        } else {
            auth_open_prompt.setVisibility(View.GONE);
        }
    }

    private String doGetMailAccount(List<String> mailInfoList) {
        String mailAccount = "";
        if (mailInfoList != null && mailInfoList.size() > 0) {
            // Other mail has no single domain to match, so the first address accepted by
            // MailTypeEnum.isOtherMail is used instead.
            if (mailType != MailTypeEnum.T_OTHER_MAIL) {
                String mailDomain = MailTypeEnum.doGetMail(mailType);
                for (String mailInfo : mailInfoList) {
                    if (!TextUtils.isEmpty(mailDomain) && mailInfo.toLowerCase().contains(mailDomain)) {
                        mailAccount = mailInfo;
                        break;
                    }
                }
            } else {
                mailAccount = getFirstOtherMailAccount(mailInfoList);
            }
        }
        return mailAccount;
    }

    /**
     * Returns the first address MailTypeEnum.isOtherMail accepts, or an empty string if none is
     * accepted or the list is null or empty.
     */
    private String getFirstOtherMailAccount(List<String> mailInfoList) {
        String otherMailAccount = "";
        if (mailInfoList != null && mailInfoList.size() > 0) {
            for (String mailInfo : mailInfoList) {
                if (MailTypeEnum.isOtherMail(mailInfo)) {
                    otherMailAccount = mailInfo;
                    break;
                }
            }
        }

        return otherMailAccount;
    }

    private void doLogin() {
        // Both values are trimmed, so input made only of spaces counts as empty and is rejected
        // below.
        String mailName = et_account.getText().toString().trim();
        String mailPwd = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(mailName)) {
            ToastView.toast(this, "请输入账号");
            return;
        } else if (TextUtils.isEmpty(mailPwd)) {
            ToastView.toast(this, "请输入密码");
            return;
        }
        DBAccount account = new DBAccount();
        account.setUsername(mailName);
        account.setPassword(mailPwd);

        // The account returned by setMailConfig replaces the local one, and that returned object
        // is what gets logged in.
        account = MailSettingManager.getInstance().setMailConfig(account, mailType);
        // This activity was registered with the manager in initView as a MailLoginView.
        MailLoginManager.getInstance().loginAccount(this, account);
    }

    @Override
    public void onSuccess() {
        finish();
    }

    @Override
    public void onFail(String errorMsg) {

    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in initView.
        MailLoginManager.getInstance().remove(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mail_login_btn://登录
                doLogin();
                break;
            case R.id.manual:
                // Builds the account the same way doLogin does but without the empty-field checks,
                // so the config screen can open with blank fields.
                DBAccount configAccount = new DBAccount();
                configAccount.setUsername(et_account.getText().toString().trim());
                configAccount.setPassword(et_password.getText().toString().trim());
                // The manual config screen starts from the provider's settings for this mail type.
                Mail2ConfigActivity.launch(this, MailSettingManager.getInstance().setMailConfig(configAccount, mailType), "登录");
                break;
        }
    }
}
