/*
 * Runs the login screen: it fills in the saved account and password, shows a saved avatar for an
 * 11-character account found in the logged-in member map, and sends the typed credentials to a
 * LoginPresenterImpl built around this activity. The presenter reports back through the
 * LoginViewInterface methods, and intoMain saves the credentials, opens Main2Activity and closes
 * this screen. A switch button picks a server environment, which is stored in WApplication.spApp
 * under "develperTransInfo" and followed by an update check. On resume, a change in the app's
 * version code wipes stored login data, preferences and application data.
 */
package com.dalrinor.im.view.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.core.controller.activity.WebViewActivity;
import com.dalrinor.application.WApplication;
import com.dalrinor.common.activity.base.BaseFragmentActivity;
import com.dalrinor.common.bean.DevelperTransInfo;
import com.dalrinor.common.model.UpdateModel;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.events.ServiceEvents;
import com.dalrinor.im.presenter.LoginPresenter;
import com.dalrinor.im.presenter.LoginPresenterImpl;
import com.dalrinor.im.tools.IMTools;
import com.dalrinor.im.view.view.viewimpl.LoginViewInterface;
import com.dalrinor.utils.AuxiliaryUtils;
import com.dalrinor.utils.ConfigStore;
import com.dalrinor.utils.Constant;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.Utils;
import com.dalrinor.utils.WActivityManager;
import com.dalrinor.view.SearchEditText;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.DataCleanManager;

import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class LoginActivity extends BaseFragmentActivity implements
        View.OnClickListener, LoginViewInterface {
    private SearchEditText usernameText, passwordText;
    /**
     * Hold the values read in doLogin; saveConfig stores these later, so what is saved is what was
     * submitted, even if the fields change during the request.
     */
    private String user = "";
    private String pwd = "";
    private View avatar;
    private ImageView imgAvatar;
    private Button transBtn;
    /**
     * Stays null until the first doLogin, so showProgress does nothing before a login attempt.
     */
    private NativePlugin plugin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        WActivityManager.getInstance().finishOtherAcitivity();
        // Registration lets onLoginSuccess receive "login_success" events; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        showError();
        findView();
        // Must follow findView, which assigns usernameText and passwordText. The text watcher is
        // already attached, so filling in the saved name also runs afterTextChanged and sets the
        // avatar's visibility again.
        showAccount();
        // Must also follow findView, because it uses transBtn.
        initEnvironment();
        Log.e("aaa","isLogined===>"+ Utils.getLoginStatus());
        UpdateModel.update(this, 2);
    }

    private void initEnvironment() {
        // The button is only hidden outside develop builds; the default environment below is still
        // selected and stored in every build.
        if (!Constant.Config.IS_DEVELOP) {
            transBtn.setVisibility(View.GONE);
        }

        // Index 3 is the value the environment dialog passes for its third item, since it adds one
        // to the position (2 + 1 = 3).
        DevelperTransInfo develperTransInfo = AuxiliaryUtils.getInstance().getEnvironment(3);
        WApplication.spApp.setObject("develperTransInfo", develperTransInfo);
        transBtn.setText(String.format("切换环境(%s)", develperTransInfo.getEnviName()));
    }

    private void showError() {
        // A missing extra falls back to -1, so the toast only appears when a caller supplied some
        // other value.
        int mErrorCode = getIntent().getIntExtra("user_sig_error", -1);
        if (mErrorCode != -1)
            ToastView.toast(this, "用户SIG不匹配!请选择正确的运行环境登陆!", "s");
    }

    private void findView() {
        usernameText = (SearchEditText) this.findViewById(R.id.edit_account_in_login);
        usernameText.addTextChangedListener(textWatcher);
        passwordText = (SearchEditText) this.findViewById(R.id.edit_password_in_login);
        Button loginBtn = (Button) this.findViewById(R.id.login_btn);
        loginBtn.setOnClickListener(this);
        transBtn = (Button) findViewById(R.id.trans_btn);
        transBtn.setOnClickListener(this);
        this.findViewById(R.id.tv_forgot_pw).setOnClickListener(this);
        this.findViewById(R.id.tv_register).setOnClickListener(this);
        imgAvatar = (ImageView) findViewById(R.id.iv_login_head);
        avatar = this.findViewById(R.id.circle_image_head_commen);
        // The avatar view must be assigned first, because setAvatar changes its visibility and
        // draws into it.
        setAvatar(avatar, ConfigStore.getInstance().getUserName());
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {


        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            String userName = s.toString();
            // Only an input of exactly 11 characters is looked up; for example, 10 characters hide
            // the avatar without checking the map.
            if (userName.length() == 11) {
                setAvatar(avatar, userName);
            } else {
                avatar.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Leaves the view visible only when the member map exists and holds an entry for userName. A
     * missing map or a missing entry both end with the view set to GONE.
     */
    private void setAvatar(View view, String userName) {
        HashMap<String, DBMember> hashMap = ConfigStore.getInstance().getLoginedMenberMap();
        if (hashMap != null) {
            view.setVisibility(View.VISIBLE);
            DBMember dbMember = hashMap.get(userName);
            if (dbMember == null) {
                view.setVisibility(View.GONE);
            } else {
                UserInfoManager.getInstance().displayFaceImage(view, dbMember);
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void showAccount(){
        String userName = ConfigStore.getInstance().getUserName();
        String passWord = ConfigStore.getInstance().getPassWord();
        if(!TextUtils.isEmpty(userName)){
            usernameText.setText(userName);
        }
        if (!TextUtils.isEmpty(passWord)) {
            passwordText.setText(passWord);
        }
    }

    private void doLogin() {
        user = usernameText.getText().toString();
        pwd = passwordText.getText().toString();

        // Checks run in this order and the first failure shows its toast and stops, so with no
        // network an empty account is never reported.
        if (!com.telnozo.utils.Utils.isNetworkConnected(this)) {
            ToastView.toast(this, "无网络连接!", "s");
            return;
        }
        if (com.telnozo.utils.Utils.isNull(user)) {
            ToastView.toast(this, "请输入账号!", "s");
            return;
        }
        if (com.telnozo.utils.Utils.isNull(pwd)) {
            ToastView.toast(this, "请输入密码!", "s");
            return;// 判断密码
        }

        // The plugin is created before the presenter so that progress callbacks have a dialog to
        // show.
        plugin = new NativePlugin(this);
        LoginPresenter presenter = new LoginPresenterImpl(this);
        presenter.getUserConfig(user,pwd);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.login_btn:
                doLogin();
                break;
            case R.id.trans_btn:
                dialog(transBtn);
                break;
            case R.id.tv_register:
                // Registering is the web page that the login screen's trial entry opens.
                Intent intent1 = new Intent(this, WebViewActivity.class);
                intent1.putExtra("title", getString(R.string.trial_experience));
                intent1.putExtra("url", "https://w.app-portal.example/register");
                startActivity(intent1);
                break;
            case R.id.tv_forgot_pw:
                Intent intent = new Intent(this, ResetPassWordActivity.class);
                // Passes whatever is in the account field, even if empty, to the reset screen.
                intent.putExtra("phone_num", usernameText.getText().toString());
                startActivity(intent);
                break;
        }

    }

    /**
     * The list has five items, and each is mapped to environment position + 1; the second item
     * (position 1), for example, asks for environment 2. The label is then rebuilt from the value
     * read back from spApp, and an update check runs for the new environment.
     */
    private void dialog(final TextView textView) {
        final String[] stringItems = {"开发", "测试", "正式", "预发", "测试内网"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.title("请选择版本环境")//
                .titleTextSize_SP(16)//
                .titleTextColor(Color.BLACK)
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                DevelperTransInfo develperTransInfo = AuxiliaryUtils.getInstance().getEnvironment(position + 1);
                WApplication.spApp.setObject("develperTransInfo", develperTransInfo);
                textView.setText(String.format("切换环境(%s)", WApplication.spApp.getObject("develperTransInfo", DevelperTransInfo.class).getEnviName()));
                dialog.dismiss();
                UpdateModel.update(LoginActivity.this, 2);
            }
        });
    }

    /**
     * Called only from intoMain, so credentials are stored only after the presenter reports a
     * successful login.
     */
    private void saveConfig() {
        ConfigStore.getInstance().saveUserName(user);
        ConfigStore.getInstance().savePassWord(pwd);
    }

    private void destroy_2(){
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only when the stored "AppVersion" is missing or differs from the installed version
        // code. The new code is stored first, so later resumes skip the cleanup until the next
        // version change.
        if(WApplication.spApp.getObject("AppVersion",int.class) == null
                || WApplication.spApp.getObject("AppVersion",int.class) != com.telnozo.utils.Utils.getVersionCode(this)){
            WApplication.spApp.setObject("AppVersion",com.telnozo.utils.Utils.getVersionCode(this));
            ConfigStore.clearData();
            WApplication.spLogin.clear();
            // The message time is reset only when it is not already zero.
            if(IMTools.getNetMsgTime() != 0) IMTools.saveNetMsgTime(0);
            SharedPreferences sp = WApplication.getInstance().getSharedPreferences("whistle.config",Context.MODE_PRIVATE);
            sp.edit().clear().apply();
            DataCleanManager.cleanApplicationData(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dimissDialog();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showProgress() {
        if (plugin != null)
            plugin.showDialog(this, "");
    }

    @Override
    public void hideProgress() {
        dimissDialog();
    }

    private void dimissDialog() {
        // The try block swallows any exception from this call, including the case where plugin was
        // never created because no login was attempted.
        try {
            plugin.dimissDialog();
        } catch (Exception ex) {

        }
    }

    @Override
    public void intoMain() {
        saveConfig();
        // Credentials are saved before the main screen starts, and this screen is finished so Back
        // does not return to it.
        Intent it = new Intent(this, Main2Activity.class);
        startActivity(it);
        finish();
    }

    @Override
    public void showToast(String msg) {
        ToastView.toast(this, msg, "s");
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Subscriber(tag = "login_success")
    public void onLoginSuccess(ServiceEvents events) {
        finish();
    }
}
