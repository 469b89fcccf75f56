package com.dalrinor.mail2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.log.AppUtils2;

import com.dalrinor.R;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.foundation.controller.activity.BasicBarScrollActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.mail.manager.MailLoginManager;
import com.dalrinor.mail.view.MailLoginView;
import com.dalrinor.mail2.kernel.callback.event.MailAccountEventPoster;
import com.dalrinor.mail2.model.MailUserUtils;
import com.dalrinor.mail2.model.bean.DBAccount;
import com.dalrinor.mail2.model.bean.MailType;
import com.dalrinor.mail2.parse.MailConfigModel;
import com.dalrinor.mail2.utils.DialogUtil;
import com.dalrinor.mail2.utils.MailCheckUtil;
import com.dalrinor.mail.session.MailAccountManager;
import com.dalrinor.mail.ui.adapter.MailAutoCompleteAdapter;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.userconfig.UserConfigHolder;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.richtext.Base64Util;
import com.dalrinor.view.sortListView.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Mail2LoginActivity extends BasicBarScrollActivity implements MailLoginView, View.OnClickListener,
        AdapterView.OnItemClickListener {
    DBAccount account;
    MailAutoCompleteAdapter autoCompleteAdapter;
    ListView autoCompleteView;
    List<String> autoCompleteList;
    ClearEditText accountInput;
    ClearEditText passwordInput;
    List<String> mailSuffixes;
    private Button loginButton;
    ImageView dropdownIcon;
    com.flyco.dialog.widget.NormalDialog dialog;
    private View headerView;
    private TextView lastLoginText;
    private TextView suffixText;
    DBUserInfo userInfo;

    private void doLogin() {
        String username = this.accountInput.getText().toString().trim();
        String password = this.passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showToast("请输入账号");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast("请输入密码");
        } else if (CommonUtils.isValidEmail(username)) {
            String suffix = MailCheckUtil.getMailSuffix(username);
            MailAccountManager.getInstance().getMailDataManager().getMailConfig(suffix, new MailConfigCallback(this, suffix, username, password));
        } else {
            ToastUtils.showToast("请输入正确的邮箱");
        }
    }

    private void initAction() {
        setTitle("邮箱登录");
    }

    private void initData() {
        loadAutoComplete();
        loadUserInfo();
        if (!TextUtils.isEmpty(MailUserUtils.getLastLoginMailAccount())) {
            this.accountInput.setText(MailUserUtils.getLastLoginMailAccount());
            Map<String, String> passwords = new HashMap<>();
            String passwordpath = getFilesDir().getAbsolutePath() + "/dalrinorTemp";
            if (AppUtils2.loadObjectFromFile(passwordpath, UserManager.getInstance().getCompanyId() + "-" + UserManager.getInstance().getUserId(), passwords.getClass()) != null) {
                passwords = (Map) AppUtils2.loadObjectFromFile(passwordpath, UserManager.getInstance().getCompanyId() + "-" + UserManager.getInstance().getUserId(), passwords.getClass());
            }
            try {
                this.passwordInput.setText(Base64Util.decode(passwords.get(MailUserUtils.getLastLoginMailAccount()), "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initView() {
        this.dropdownIcon = (ImageView) findViewById(R.id.account_list_icon);
        this.dropdownIcon.setOnClickListener(this);
        this.autoCompleteView = (ListView) findViewById(R.id.mailauto_listview);
        this.accountInput = (ClearEditText) findViewById(R.id.account);
        this.autoCompleteList = new ArrayList<>();
        this.autoCompleteAdapter = new MailAutoCompleteAdapter(this.autoCompleteList, this);
        setupHeader();
        this.autoCompleteView.setAdapter(this.autoCompleteAdapter);
        this.autoCompleteView.setOnItemClickListener(this);
        this.accountInput.addTextChangedListener(new LoginAccountTextWatcher(this));
        this.passwordInput = (ClearEditText) findViewById(R.id.password);
        this.loginButton = (Button) findViewById(R.id.mail_login_btn);
        this.loginButton.setOnClickListener(this);
        MailLoginManager.getInstance().add(this);
        ((OverScrollLayout) findViewById(R.id.overscroll_layout)).setTwinkEnable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_list_icon:
                toggleAutoComplete();
                return;
            case R.id.mail_login_btn:
                doLogin();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail2_login);
        initAction();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        MailLoginManager.getInstance().remove(this);
        UserConfigHolder.getInstance().getUserConfigDataManager().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onFail(String message) {
        showLoginFailDialog(message);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        fillAccount((String) adapterView.getAdapter().getItem(position));
    }

    @Override
    public void onSuccess() {
        MailAccountEventPoster.postLogin();
        finish();
    }

    final void fillAccount(String email) {
        this.accountInput.setText(email);
        this.passwordInput.requestFocus();
        this.autoCompleteView.setVisibility(View.GONE);
    }

    private void loadAutoComplete() {
        MailAccountManager.getInstance().getMailDataManager().getMailAutoComplete(new MailSuffixCallback(this));
    }

    private void loadUserInfo() {
        MailUserUtils.getUserInfo(new LoginUserInfoCallback(this));
    }

    private void toggleAutoComplete() {
        if (this.userInfo.getEmail_info() == null || this.userInfo.getEmail_info().size() <= 0 || this.autoCompleteView.getVisibility() != View.GONE) {
            this.autoCompleteView.setVisibility(View.GONE);
            return;
        }
        this.autoCompleteList.clear();
        for (String str : this.userInfo.getEmail_info()) {
            if (!(TextUtils.isEmpty(str) || str.equals(MailUserUtils.getLastLoginMailAccount()))) {
                this.autoCompleteList.add(str);
            }
        }
        if (!TextUtils.isEmpty(MailUserUtils.getLastLoginMailAccount())) {
            this.autoCompleteList.remove(MailUserUtils.getLastLoginMailAccount());
        }
        this.autoCompleteAdapter.notifyDataSetChanged();
        this.autoCompleteView.setVisibility(View.VISIBLE);
    }

    private void setupHeader() {
        this.headerView = LayoutInflater.from(this).inflate(R.layout.item_mail2_auto, null);
        this.suffixText = (TextView) this.headerView.findViewById(R.id.mail_suffix);
        this.lastLoginText = (TextView) this.headerView.findViewById(R.id.mail_lastlogin);
        this.lastLoginText.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(MailUserUtils.getLastLoginMailAccount())) {
            this.suffixText.setText(MailUserUtils.getLastLoginMailAccount());
            this.autoCompleteView.addHeaderView(this.headerView);
        }
        this.headerView.setOnClickListener(new LoginLastAccountClickListener(this));
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, Mail2LoginActivity.class));
    }

    final void loginWithConfig(MailConfigModel config, String mailSuffix, String username, String password) {
        config = MailCheckUtil.doSetDefaultConfig(config, mailSuffix);
        if (MailConfigModel.isHadImap(config)) {
            config.username = username;
            config.password = password;
            MailLoginManager.getInstance().loginWithConfig(config, true);
            return;
        }
        showLoginFailDialog("登录验证失败，请检查账号密码后重试。");
    }

    private void showLoginFailDialog(String message) {
        String username = this.accountInput.getText().toString().trim();
        String password = this.passwordInput.getText().toString().trim();
        this.account = new DBAccount();
        this.account.setUsername(username);
        this.account.setPassword(password);
        this.account.setIMAPHost("imap." + MailCheckUtil.getMailSuffix(username));
        this.account.setSMTPHost("smtp." + MailCheckUtil.getMailSuffix(username));
        this.account.setIMAPSSL(1);
        this.account.setSMTPSSL(1);
        this.account.setIMAPPort(MailType.IMAP.defaultTlsPort);
        this.account.setSMTPPort(MailType.SMTP.defaultTlsPort);
        this.dialog = DialogUtil.PromptDialogThreeBtn(this, message, "手动设置", "查看帮助", new LoginConfigDialogListener(this), new LoginHelpDialogListener(this));
        this.dialog.show();
    }
}
