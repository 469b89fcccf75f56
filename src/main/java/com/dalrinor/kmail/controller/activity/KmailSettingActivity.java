/*
 * Collects mail server settings from a form and turns them into an account. validateForm checks
 * the fields in a fixed order, builds IMAP and SMTP server settings that both require SSL/TLS, and
 * stores them in mailAccount. The screen's setup hooks are empty, so the form registers no
 * listeners of its own.
 */
package com.dalrinor.kmail.controller.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.dalrinor.R;
import com.dalrinor.kmail.controller.interfaces.IMailConfigViewListener;
import com.dalrinor.kmail.model.database.entity.KmailAccount;
import com.dalrinor.kmail.model.database.entity.KmailServerSetting;
import com.dalrinor.kmail.utils.UIUtils;

public class KmailSettingActivity extends KmailBasicActivity  implements IMailConfigViewListener {

    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_imap_host)
    EditText etImapHost;
    @BindView(R.id.et_imap_username)
    EditText etImapUsername;
    @BindView(R.id.et_imap_password)
    EditText etImapPassword;
    @BindView(R.id.et_imap_port)
    EditText etImapPort;
    @BindView(R.id.et_smtp_host)
    EditText etSmtpHost;
    @BindView(R.id.et_smtp_username)
    EditText etSmtpUsername;
    @BindView(R.id.et_smtp_password)
    EditText etSmtpPassword;
    @BindView(R.id.et_smtp_port)
    EditText etSmtpPort;


    /**
     * Null until validateForm succeeds; each successful call replaces it with a new account.
     */
    private KmailAccount mailAccount;


    public static void startIntent(){
        UIUtils.startActivity(KmailSettingActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kmail_setting;
    }

    @Override
    protected void initTitle() {
        setToolbar(R.id.toolbar, true);
        setTitle("服务器设置");
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void initViewEvent() {

    }


    /**
     * Stops at the first empty field among account, password, incoming host, incoming port,
     * outgoing host and outgoing port, showing that field's prompt and returning false. The IMAP
     * and SMTP username and password fields may be empty.
     */
    @Override
    public boolean validateForm() {
        boolean isOK = false;

        String username = etUsername.getText().toString();
        String password = etPassword.getText().toString();
        String imapUsername = etImapUsername.getText().toString();
        String imapPassword = etImapPassword.getText().toString();
        String imapHost = etImapHost.getText().toString();
        String imapPort = etImapPort.getText().toString();

        String smtpUsername = etSmtpUsername.getText().toString();
        String smtpPassword = etSmtpPassword.getText().toString();
        String smtpHost = etSmtpHost.getText().toString();
        String smtpPort = etSmtpPort.getText().toString();


        if(TextUtils.isEmpty(username)){
            UIUtils.Toast("请输入邮箱账号");
        } else if(TextUtils.isEmpty(password)){
            UIUtils.Toast("请输入密码");
        } else if(TextUtils.isEmpty(imapHost)){
            UIUtils.Toast("请输入收件服务器");
        } else if(TextUtils.isEmpty(imapPort)){
            UIUtils.Toast("请输入收件端口");
        } else if(TextUtils.isEmpty(smtpHost)){
            UIUtils.Toast("请输入发件服务器");
        } else if(TextUtils.isEmpty(smtpPort)){
            UIUtils.Toast("请输入发件端口");
        } else{

            KmailServerSetting imap;
            KmailServerSetting smtp;
            // Both ports are parsed before mailAccount is touched. Text such as "99x" shows the
            // port prompt and returns false, leaving the previous account in place; "993" is
            // accepted.
            try {
                imap = new KmailServerSetting(KmailServerSetting.Type.IMAP, imapHost, Integer.parseInt(imapPort),KmailServerSetting.ConnectionSecurity.SSL_TLS_REQUIRED,imapUsername,imapPassword);
                smtp = new KmailServerSetting(KmailServerSetting.Type.SMTP, smtpHost, Integer.parseInt(smtpPort), KmailServerSetting.ConnectionSecurity.SSL_TLS_REQUIRED,smtpUsername, smtpPassword);
            } catch (NumberFormatException e) {
                UIUtils.Toast("请输入正确的端口");
                return false;
            }
            mailAccount = new KmailAccount();
            // The account takes its username and password from the IMAP fields; etUsername and
            // etPassword are only checked for being non-empty.
            mailAccount.username = imapUsername;
            mailAccount.password=imapPassword;
            mailAccount.senderServer = smtp;
            mailAccount.receiveServer = imap;

            isOK = true;
        }
        return isOK;
    }

}
