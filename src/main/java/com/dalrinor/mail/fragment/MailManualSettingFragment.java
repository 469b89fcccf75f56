/*
 * Form for explicit IMAP and SMTP settings. initData prefills it from the login tab's typed
 * account, which MailSettingActivity supplies, and then applies defaults from
 * MailSettingManager.setDefaultByType. Text watchers mirror the three username fields and the
 * three password fields into each other. The SSL switches are tracked as 1 or 0 in int fields.
 * getChilderViewData packs everything into a DBAccount with protocol 1, which the activity's Login
 * action submits.
 */
package com.dalrinor.mail.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalrinor.R;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.mail2.model.bean.DBAccount;
import com.dalrinor.mail.activity.MailSettingActivity;
import com.dalrinor.mail.manager.MailSettingManager;
import com.dalrinor.view.SildeButton;

public class MailManualSettingFragment extends MailSettingBaseFragment {
    /**
     * Holds the most recently created instance.
     */
    private static MailManualSettingFragment fragment;

    private EditText username;
    private EditText password;
    private EditText imapUsername;
    private EditText imapPassword;
    private EditText smtpUsername;
    private EditText smtpPassword;
    private EditText imapHost;
    private EditText imapPort;
    private SildeButton imapSsl;
    private EditText smtpHost;
    private EditText smtpPort;
    private SildeButton smtpSsl;

    /**
     * Set to 1 or 0 only by the slide listeners below, and 0 until a listener fires.
     */
    private int imapSslValue;
    private int smtpSslValue;

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mail_manual, null);
        // initView must run first because initData writes into the fields it looks up. initData
        // also needs the fragment to be attached to MailSettingActivity.
        initView();
        initData();
        return view;
    }

    private void initView() {
        username=(EditText)view.findViewById(R.id.et_username);
        password=(EditText)view.findViewById(R.id.et_password);
        imapUsername=(EditText) view.findViewById(R.id.et_imap_username);
        imapPassword=(EditText) view.findViewById(R.id.et_imap_password);
        smtpUsername=(EditText) view.findViewById(R.id.et_smtp_username);
        smtpPassword=(EditText) view.findViewById(R.id.et_smtp_password);
        imapHost=(EditText) view.findViewById(R.id.et_imap_host);
        imapPort=(EditText)view.findViewById(R.id.et_imap_port);
        imapSsl=(SildeButton)view.findViewById(R.id.sb_imap);
        smtpHost=(EditText)view.findViewById(R.id.et_smtp_host);
        smtpPort=(EditText)view.findViewById(R.id.et_smtp_port);
        smtpSsl=(SildeButton)view.findViewById(R.id.sb_smtp);
        // Each watcher carries an id so that modifyUsername or modifyPassword skips that field.
        // The equality checks there stop the source field from being rewritten.
        username.addTextChangedListener(new UsernameTextWatcher(R.id.et_username));
        imapUsername.addTextChangedListener(new UsernameTextWatcher(R.id.et_imap_username));
        smtpUsername.addTextChangedListener(new UsernameTextWatcher(R.id.et_smtp_username));
        password.addTextChangedListener(new PasswordTextWatcher(R.id.password));
        imapPassword.addTextChangedListener(new PasswordTextWatcher(R.id.et_imap_password));
        smtpPassword.addTextChangedListener(new PasswordTextWatcher(R.id.et_smtp_password));

        imapSsl.setSlideListener(new SildeButton.SlideListener() {
            @Override
            public void open() {
                imapSslValue = 1;
            }

            @Override
            public void close() {
                imapSslValue = 0;
            }
        });
        smtpSsl.setSlideListener(new SildeButton.SlideListener() {
            @Override
            public void open() {
                smtpSslValue = 1;
            }

            @Override
            public void close() {
                smtpSslValue = 0;
            }
        });
    }


    public void initData() {
        // The login tab's username and password come first; setDefaultByType then supplies the
        // hosts, ports and SSL flags.
        DBAccount dbAccount = getAccountPwd();
        dbAccount = getDefault(dbAccount);

        String emailUser = dbAccount.getUsername();
        String emailPwd = dbAccount.getPassword();
        username.setText(emailUser);
        if (emailUser.length() > 0)
            username.setSelection(emailUser.length());
        password.setText(emailPwd);
        if (emailPwd.length() > 0)
            password.setSelection(emailPwd.length());

        // These calls fire the watchers, but all fields receive the same values, so the mirroring
        // ends with them consistent.
        imapUsername.setText(emailUser);
        imapPassword.setText(emailPwd);
        smtpUsername.setText(emailUser);
        smtpPassword.setText(emailPwd);

        imapHost.setText(dbAccount.getIMAPHost());
        smtpHost.setText(dbAccount.getSMTPHost());
        imapPort.setText(String.valueOf(dbAccount.getIMAPPort()));
        smtpPort.setText(String.valueOf(dbAccount.getSMTPPort()));
        // Only the value 1 turns a switch on; any other value turns it off.
        if (dbAccount.getIMAPSSL() == 1) {
            imapSsl.setState(true);
        } else {
            imapSsl.setState(false);
        }

        if (dbAccount.getSMTPSSL() == 1) {
            smtpSsl.setState(true);
        } else {
            smtpSsl.setState(false);
        }


    }

    private DBAccount getDefault(DBAccount dbAccount) {

        return MailSettingManager.getInstance().setDefaultByType(dbAccount);
    }


    public static MailManualSettingFragment newInstance() {
        fragment = new MailManualSettingFragment();
        return fragment;
    }

    public DBAccount getAccountPwd() {
        // The cast requires MailSettingActivity as host. The result reflects the login tab's
        // fields at the moment of the call.
        MailSettingActivity mailSettingActivity = (MailSettingActivity) getActivity();
        return mailSettingActivity.getLonginAccountPwd();
    }


    @Override
    public void onVisible() {
        Log.e("mail", "mail setting.");
        // Runs again on every reshow, overwriting any values edited here before.
        initData();
    }

    @Override
    public void onInvisible() {

    }

    @Override
    public Object getChilderViewData() {
        // Both port fields must hold a decimal integer; otherwise a toast asks for it and no
        // account is returned.
        DBAccount dbAccount = new DBAccount();
        // Every account built from this form uses protocol 1.
        dbAccount.setProtocol(1);
        dbAccount.setUsername(username.getText().toString());
        dbAccount.setPassword(password.getText().toString());
        dbAccount.setIMAPHost(imapHost.getText().toString());
        dbAccount.setIMAPSSL(imapSslValue);
        dbAccount.setSMTPHost(smtpHost.getText().toString());
        dbAccount.setSMTPSSL(smtpSslValue);
        try {
            // parseInt accepts only plain digits with an optional sign. For example, "993" parses,
            // but "", " 993" or "993x" lead to the toast and a null result.
            dbAccount.setIMAPPort(Integer.parseInt(imapPort.getText().toString()));
            dbAccount.setSMTPPort(Integer.parseInt(smtpPort.getText().toString()));
        } catch (NumberFormatException e) {
            ToastUtils.showToast("请输入正确的端口");
            return null;
        }
        return dbAccount;
    }

    /**
     * Copies the text into the other two username fields and skips the source field and any field
     * that already matches. Typing "a" in username sets imap to "a". The imap watcher then sets
     * smtp to "a", and the smtp watcher finds all three fields equal and stops.
     */
    public void modifyUsername(int viewId, String text) {
        Log.e("mail", "username id:2131559036");
        Log.e("mail", "viewId:" + viewId);
        Log.e("mail", "text:" + text);
        if (viewId != R.id.et_username && !username.getText().toString().equals(text)) {
            username.setText(text);
        }
        if (viewId != R.id.et_imap_username && !imapUsername.getText().toString().equals(text)) {
            imapUsername.setText(text);
        }
        if (viewId != R.id.et_smtp_username && !smtpUsername.getText().toString().equals(text)) {
            smtpUsername.setText(text);
        }
    }

    /**
     * Same mirroring as modifyUsername, applied to the three password fields.
     */
    public void modifyPassword(int viewId, String text) {
        if (viewId != R.id.et_password && !password.getText().toString().equals(text)) {
            password.setText(text);
        }
        if (viewId != R.id.et_imap_password && !imapPassword.getText().toString().equals(text)) {
            imapPassword.setText(text);
        }
        if (viewId != R.id.et_smtp_password && !smtpPassword.getText().toString().equals(text)) {
            smtpPassword.setText(text);
        }
    }
    /**
     * Mirrors the text after each edit has been applied (afterTextChanged).
     */
    public class UsernameTextWatcher implements TextWatcher {
        private int viewId;
        public UsernameTextWatcher(int viewId) {
            this.viewId=viewId;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            modifyUsername(viewId, editable.toString());
        }
    }

    /**
     * Mirrors from onTextChanged using the already-changed CharSequence, not from
     * afterTextChanged.
     */
    public class PasswordTextWatcher implements TextWatcher{

        private int viewId;
        public PasswordTextWatcher(int viewId) {
            this.viewId=viewId;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            modifyPassword(viewId, charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

}
