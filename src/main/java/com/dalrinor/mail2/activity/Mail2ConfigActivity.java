package com.dalrinor.mail2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.mail.manager.MailLoginManager;
import com.dalrinor.mail.view.MailLoginView;
import com.dalrinor.mail2.model.bean.DBAccount;
import com.dalrinor.mail2.utils.DialogUtil;
import com.dalrinor.view.SildeButton;

public class Mail2ConfigActivity extends BaseActionBarActivity implements MailLoginView {
    private EditText imapHostInput;
    private EditText imapPasswordInput;
    private SildeButton imapSslSwitch;
    private EditText imapUsernameInput;
    EditText imapPortInput;
    DBAccount account;
    com.flyco.dialog.widget.NormalDialog dialog;
    private String operateName = "登录";
    private EditText passwordInput;
    private EditText smtpHostInput;
    private EditText smtpPasswordInput;
    private SildeButton smtpSslSwitch;
    private EditText smtpUsernameInput;
    EditText smtpPortInput;
    int imapSsl;
    int smtpSsl;
    private EditText usernameInput;

    public class PasswordWatcher implements TextWatcher {
        private int viewId;

        public PasswordWatcher(int viewId) {
            this.viewId = viewId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Mail2ConfigActivity.this.syncPassword(this.viewId, s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    public class UsernameWatcher implements TextWatcher {
        private int viewId;

        public UsernameWatcher(int viewId) {
            this.viewId = viewId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            Mail2ConfigActivity.this.syncUsername(this.viewId, s.toString());
        }
    }

    private void initAction() {
        String title = this.operateName.equals("登录") ? "手动设置" : "收发服务器设置";
        getActionMenuManager().setText(title);
        getActionMenuManager().setBackText("返回");
        getActionMenuManager().setBack(new ConfigCloseClickListener(this));
        getActionMenuManager().setRightText(operateName, new ConfigCheckClickListener(this));
    }

    private void initData() {
        if (this.account != null) {
            this.usernameInput.setText(this.account.getUsername());
            if (this.account.getUsername().length() > 0) {
                this.usernameInput.setSelection(this.account.getUsername().length());
            }
            this.passwordInput.setText(this.account.getPassword());
            if (this.account.getPassword().length() > 0) {
                this.passwordInput.setSelection(this.account.getPassword().length());
            }
            this.imapUsernameInput.setText(this.account.getUsername());
            if (this.account.getUsername().length() > 0) {
                this.imapUsernameInput.setSelection(this.account.getUsername().length());
            }
            this.imapPasswordInput.setText(this.account.getPassword());
            if (this.account.getPassword().length() > 0) {
                this.imapPasswordInput.setSelection(this.account.getPassword().length());
            }
            this.smtpUsernameInput.setText(this.account.getUsername());
            if (this.account.getUsername().length() > 0) {
                this.smtpUsernameInput.setSelection(this.account.getUsername().length());
            }
            this.smtpPasswordInput.setText(this.account.getPassword());
            if (this.account.getPassword().length() > 0) {
                this.smtpPasswordInput.setSelection(this.account.getPassword().length());
            }
            this.imapHostInput.setText(this.account.getIMAPHost());
            this.smtpHostInput.setText(this.account.getSMTPHost());
            if (this.account.getIMAPPort() != null) {
                this.imapPortInput.setText(String.valueOf(this.account.getIMAPPort()));
            }
            if (this.account.getSMTPPort() != null) {
                this.smtpPortInput.setText(String.valueOf(this.account.getSMTPPort()));
            }
            if (this.account.getIMAPSSL() == null || this.account.getIMAPSSL().intValue() != 1) {
                this.imapSslSwitch.setState(false);
            } else {
                this.imapSslSwitch.setState(true);
                this.imapSsl = 1;
            }
            if (this.account.getSMTPSSL() == null || this.account.getSMTPSSL().intValue() != 1) {
                this.smtpSslSwitch.setState(false);
            } else {
                this.smtpSslSwitch.setState(true);
                this.smtpSsl = 1;
            }
        }
    }

    private void initView() {
        this.usernameInput = (EditText) findViewById(R.id.et_username);
        this.passwordInput = (EditText) findViewById(R.id.et_password);
        this.imapUsernameInput = (EditText) findViewById(R.id.et_imap_username);
        this.imapPasswordInput = (EditText) findViewById(R.id.et_imap_password);
        this.smtpUsernameInput = (EditText) findViewById(R.id.et_smtp_username);
        this.smtpPasswordInput = (EditText) findViewById(R.id.et_smtp_password);
        this.imapHostInput = (EditText) findViewById(R.id.et_imap_host);
        this.imapPortInput = (EditText) findViewById(R.id.et_imap_port);
        this.imapSslSwitch = (SildeButton) findViewById(R.id.sb_imap);
        this.smtpHostInput = (EditText) findViewById(R.id.et_smtp_host);
        this.smtpPortInput = (EditText) findViewById(R.id.et_smtp_port);
        this.smtpSslSwitch = (SildeButton) findViewById(R.id.sb_smtp);
        this.usernameInput.addTextChangedListener(new UsernameWatcher(R.id.et_username));
        this.imapUsernameInput.addTextChangedListener(new UsernameWatcher(R.id.et_imap_username));
        this.smtpUsernameInput.addTextChangedListener(new UsernameWatcher(R.id.et_smtp_username));
        this.passwordInput.addTextChangedListener(new PasswordWatcher(R.id.password));
        this.imapPasswordInput.addTextChangedListener(new PasswordWatcher(R.id.et_imap_password));
        this.smtpPasswordInput.addTextChangedListener(new PasswordWatcher(R.id.et_smtp_password));
        this.imapSslSwitch.setSlideListener(new ConfigImapSlideListener(this));
        this.smtpSslSwitch.setSlideListener(new ConfigSmtpSlideListener(this));
        MailLoginManager.getInstance().add(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.operateName = getIntent().getStringExtra("operateName");
        this.account = (DBAccount) getIntent().getSerializableExtra(DBAccount.class.getName());
        setContentView(R.layout.activity_mail2_config);
        initAction();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        MailLoginManager.getInstance().remove(this);
        super.onDestroy();
    }

    public void syncPassword(int viewId, String password) {
        if (viewId != R.id.et_password && !this.passwordInput.getText().toString().equals(password)) {
            this.passwordInput.setText(password);
        }
        if (viewId != R.id.et_imap_password && !this.imapPasswordInput.getText().toString().equals(password)) {
            this.imapPasswordInput.setText(password);
        }
        if (viewId != R.id.et_smtp_password && !this.smtpPasswordInput.getText().toString().equals(password)) {
            this.smtpPasswordInput.setText(password);
        }
    }

    public void syncUsername(int viewId, String username) {
        Log.e("mail", "username id:2131296881");
        Log.e("mail", "viewId:" + viewId);
        Log.e("mail", "text:" + username);
        if (viewId != R.id.et_username && !this.usernameInput.getText().toString().equals(username)) {
            this.usernameInput.setText(username);
        }
        if (viewId != R.id.et_imap_username && !this.imapUsernameInput.getText().toString().equals(username)) {
            this.imapUsernameInput.setText(username);
        }
        if (viewId != R.id.et_smtp_username && !this.smtpUsernameInput.getText().toString().equals(username)) {
            this.smtpUsernameInput.setText(username);
        }
    }

    @Override
    public void onFail(String message) {
        showFailDialog(message);
    }

    @Override
    public void onSuccess() {
        finish();
    }

    private void showFailDialog(String message) {
        this.dialog = DialogUtil.PromptDialogTwoBtn(this, message, "查看帮助", new ConfigHelpDialogListener(this));
    }

    public static void launch(Context context, DBAccount account, String operateName) {
        Intent i = new Intent(context, Mail2ConfigActivity.class);
        i.putExtra(DBAccount.class.getName(), account);
        i.putExtra("operateName", operateName);
        context.startActivity(i);
    }

    final DBAccount buildAccount() {
        DBAccount account = new DBAccount();
        account.setProtocol(1);
        account.setUsername(this.usernameInput.getText().toString());
        account.setPassword(this.passwordInput.getText().toString());
        account.setIMAPHost(this.imapHostInput.getText().toString());
        account.setIMAPPort(Integer.parseInt(this.imapPortInput.getText().toString()));
        account.setIMAPSSL(this.imapSsl);
        account.setSMTPHost(this.smtpHostInput.getText().toString());
        account.setSMTPPort(Integer.parseInt(this.smtpPortInput.getText().toString()));
        account.setSMTPSSL(this.smtpSsl);
        return account;
    }
}
