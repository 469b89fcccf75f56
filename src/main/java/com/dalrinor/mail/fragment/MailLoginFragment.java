/*
 * Collects a mail account and password and starts a login. doLogin trims both fields, fills the
 * remaining settings through MailSettingManager.setDefaultConfig and passes the result to
 * MailLoginManager.loginAccount. onVisible prefills the form only when the login type is 4, which
 * the register tab's enterprise choice sets; for any other type it clears the account field. A
 * link switches the host activity to the manual-settings tab, which reads this form's raw values
 * through getChilderViewData.
 */
package com.dalrinor.mail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.application.WApplication;
import com.dalrinor.mail2.model.bean.DBAccount;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.mail.activity.MailSettingActivity;
import com.dalrinor.mail.manager.MailLoginManager;
import com.dalrinor.mail.manager.MailSettingManager;
import com.dalrinor.utils.ConfigStore;
import com.dalrinor.utils.NativePlugin;

import org.simple.eventbus.EventBus;

public class MailLoginFragment extends MailSettingBaseFragment{
    /**
     * newInstance stores the most recently created instance here.
     */
    private static MailLoginFragment fragment;
    private EditText accountEdit = null;
    private EditText passwordEdit = null;
    private NativePlugin plugin;
    private Button loginBtn;
    private TextView manualTextView;
    public String account = "", password = "";
    public String dbmemberEmail="";

    public static MailLoginFragment newInstance() {
        fragment = new MailLoginFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mail_settingl, null);
        findView(view);
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // Called directly because MailSettingActivity does not call onVisible when it first adds a
        // fragment.
        onVisible();

        return view;
    }
    private void findView(View view){
        accountEdit = (EditText) view.findViewById(R.id.account);
        passwordEdit = (EditText) view.findViewById(R.id.password);
        loginBtn=(Button) view.findViewById(R.id.mail_login_btn);
        manualTextView=(TextView) view.findViewById(R.id.manual);
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doLogin();
            }
        });
        manualTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MailSettingActivity) getActivity()).setTabShow(3);
            }
        });

    }

    private void setDefault() {
        // With no stored member, dbMember is null and getEmail throws. The catch below absorbs
        // this and leaves the fields unchanged.
        DBMember dbMember = WApplication.spLogin.getObject("userMember", DBMember.class);

        try {
            dbmemberEmail = dbMember.getEmail();

            boolean ismail = ConfigStore.getInstance().isMailLogin();
            if (ismail) {
                String upwd = ConfigStore.getInstance().getMailLogin();
                if (upwd != null && upwd.length() > 0) {
                    String[] userPass = upwd.split(",", 2);
                    accountEdit.setText(userPass[0]);
                    passwordEdit.setText(userPass[1]);
                }
            } else {
                accountEdit.setText(dbmemberEmail);
            }
        } catch (Exception e) {
            e.getStackTrace();
        }

    }

    /**
     * Clears only the account; the password field keeps its text.
     */
    private void clear() {
        accountEdit.setText("");
    }

    private void doLogin() {
        // Trimmed here, while getChilderViewData returns the untrimmed text.
        String mailName = accountEdit.getText().toString().trim();
        String mailPwd = passwordEdit.getText().toString().trim();

        DBAccount dbAccount = new DBAccount();
        dbAccount.setUsername(mailName);
        dbAccount.setPassword(mailPwd);
        // The object returned by setDefaultConfig replaces the local one and is the account passed
        // to the login.
        dbAccount = MailSettingManager.getInstance().setDefaultConfig(dbAccount);

        MailLoginManager.getInstance().loginAccount(getActivity(), dbAccount);
    }

    @Override
    public Object getChilderViewData() {
        String mailName = accountEdit.getText().toString();
        String mailPwd = passwordEdit.getText().toString();
        DBAccount dbAccount = new DBAccount();
        dbAccount.setUsername(mailName);
        dbAccount.setPassword(mailPwd);
        return dbAccount;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onVisible() {
        // Type 4 is set by the register tab's enterprise option before it opens this tab.
        if(MailLoginManager.getInstance().getLoginType()==4){
            setDefault();
        }else{
            clear();
        }
    }

    @Override
    public void onInvisible() {

    }

}
