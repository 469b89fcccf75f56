/*
 * Login screen that checks the typed account and password, asks the server for the account's
 * companies, and then logs in to the only company, hands off to CompanyInfoActivity when there are
 * several, or reports that there are none. Network results come back through HttpCallBack objects.
 * The step to the main screen arrives through the user, data and update listeners that addRegister
 * attaches and removeRegister drops. userText and pwdText are captured in doLogin and shared by
 * the later steps and the reset-password dialog. A forced version update blocks every later
 * startActivity.
 */
package com.dalrinor.user.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.common.bean.CompanyInfo;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.version.update.UpdateManager;
import com.dalrinor.common.version.update.VersionUpdateListener;
import com.dalrinor.core.controller.activity.WebViewActivity;
import com.dalrinor.core.model.http.entity.BasicResponse;
import com.dalrinor.core.utils.EventUtils;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.core.utils.dialog.BasicDialog;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.PermissionEnum;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.controller.activity.ResetPassWordActivity;
import com.dalrinor.im2.utils.IMKeyboardUtil;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.constant.UserLoginOptions;
import com.dalrinor.user.constant.UserLoginVersionOptions;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.model.bean.SimpleUser;
import com.dalrinor.user.model.bean.User;
import com.dalrinor.user.model.interfaces.IUserCurrentStatusListener;
import com.dalrinor.user.model.interfaces.IUserIncrementDataListener;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.AppConstants;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.SearchEditText;

import app.log.LogUtil2;

import java.util.ArrayList;

import okhttp3.Call;

public class LoginActivity extends BasicActivity implements View.OnClickListener, IUserIncrementDataListener, IMKeyboardUtil.OnGetSoftHeightListener, IMKeyboardUtil.OnSoftKeyWordShowListener, IUserCurrentStatusListener, VersionUpdateListener {

    /**
     * Set when login continues in CompanyInfoActivity; loginSuccess then finishes this screen,
     * which otherwise stays open.
     */
    private boolean mLoginSuccessDestroy = false;
    /**
     * Set by onVersionUpdateListener on a forced update; once true, the startActivity override
     * drops every navigation from this screen.
     */
    private boolean mHasForceVersionUpdate;
    private UserIconImageView userHead;
    private SearchEditText username;
    private SearchEditText password;
    private Button button;

    /**
     * Environment and HTTP version shown on the switch button; setOptionButton keeps these in step
     * with the values saved through UserManager.
     */
    private UserLoginOptions option = UserLoginOptions.RELEASE;
    private UserLoginVersionOptions versionOption = UserLoginVersionOptions.getReleaseDefaultVersion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.login_activity);
        initView();
        // Assigns tv_quick_login, which hasShow needs, and applies the debug or release
        // environment.
        initLoginOptions();
        // Event-bus registration; removeRegister undoes it.
        EventUtils.register(this);
        UpdateManager.getInstance().checkVersion(this, 2);

        // Requests phone and storage permissions; both outcomes are ignored, so login goes ahead
        // either way.
        checkHasSelfPermissions(new OnPermissionResult() {
            @Override
            public void permissionAllow() {

            }

            @Override
            public void permissionForbid() {

            }
        }, PermissionEnum.PHONE.permission(), PermissionEnum.EXTERNAL_STORAGE.permission());

    }

    /**
     * Trimmed account and raw password from the last doLogin call, reused by the company login
     * step and the reset-password dialog.
     */
    private String userText;
    private String pwdText;

    private void initView() {
        userHead = (UserIconImageView) findViewById(R.id.login_circle_image_head_commen);
        username = (SearchEditText) findViewById(R.id.edit_account_in_login);
        password = (SearchEditText) findViewById(R.id.edit_password_in_login);
        String loginUserName = UserManager.getInstance().getLoginUserName();
        // The stored name is filled in before the text watcher is attached, so its avatar is set
        // up by hand on the next line.
        username.setText(loginUserName);
        setupUserHeadForName(loginUserName);
        addUserNameTextChangedListener();
        findViewById(R.id.login_btn).setOnClickListener(this);
        findViewById(R.id.tv_forgot_pw).setOnClickListener(this);
        findViewById(R.id.tv_trial_experience).setOnClickListener(this);
        // Keyboard height is reported to onShowed and keyboard visibility to hasShow.
        IMKeyboardUtil.addSoftHeightListener(getWindow().getDecorView(), this);
        IMKeyboardUtil.addSoftKeyWordShowListener(getWindow().getDecorView(), this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                doLogin();
                break;
            case R.id.tv_forgot_pw:
                // Passes whatever is in the account field, untrimmed, as the phone number.
                Intent intent = new Intent(this, ResetPassWordActivity.class);
                intent.putExtra("phone_num", username.getText().toString());
                startActivity(intent);
                break;
            // Reached through tv_quick_login, whose click listener is set in initLoginOptions.
            case R.id.tv_quick_login:
                doQuickTrialLogin();
                break;
            case R.id.tv_trial_experience:
                doTrialExperience();
                break;
        }
    }

    private void doTrialExperience() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", getString(R.string.trial_experience));
        intent.putExtra("url", "https://w.app-portal.example/register");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Drops all registrations so the singletons stop calling back into a destroyed activity.
        removeRegister();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void doLogin() {

        // Only the account is trimmed; the password is sent exactly as typed, so leading or
        // trailing spaces count.
        userText = username.getText().toString().trim();
        pwdText = password.getText().toString();
        if (StringUtils.isEmpty(userText)) {
            ToastUtils.showToast("请输入账号");
            return;
        }
        if (StringUtils.isEmpty(pwdText)) {
            ToastUtils.showToast("请输入密码");
            return;
        }


        // Registering before the request lets the user, data and update callbacks reach this
        // screen while login proceeds; in this class only userIncrementSuccess opens the main
        // screen.
        addRegister();
        showLoading("数据同步中....", false);
        UserManager.getInstance().getUserDataManager().
                getUserConfig(userText, pwdText, 1, new HttpCallBack<BasicResponse<User>>() {

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);

                // The spinner is closed on a network error and on any server reply.
                CommonUtils.showAlertDialog(errorMessage(e), null);
                dismissLoading();
            }

            @Override
            public void onResponse(BasicResponse<User> basicResponse) {
                dismissLoading();
                if (basicResponse.isSuccess()) {
                    // The account name is saved only on success, so it and its avatar are
                    // pre-filled on the next visit.
                    UserManager.getInstance().saveLoginUserName(userText);
                    doCompanyInfo(basicResponse.getData());
                } else {
                    // Codes 1280001 and 1280003 offer the reset-password dialog, 1280000 gives a
                    // plain alert, and any other code shows the server's own message.
                    if (basicResponse.getCode() == 1280000) {
                        CommonUtils.showAlertDialog("用户名错误", null);
                    } else if (basicResponse.getCode() == 1280001) {
                        showFindPasswordDialog("密码错误");
                    } else if (basicResponse.getCode() == 1280003) {
                        showFindPasswordDialog("用户名或密码错误");
                    } else {
                        CommonUtils.showAlertDialog(basicResponse.getMsg(), null);
                    }
                }
            }
        });
    }

    private void doCompanyInfo(User user) {
        // Branches on company count: three companies go to CompanyInfoActivity, one logs straight
        // in with its id, and a null or empty list ends with an alert.
        if (user.getCompanyInfo() != null && user.getCompanyInfo().size() > 1) {

            CompanyInfoActivity.doActivity(this, userText, pwdText, 1, user);
            // CompanyInfoActivity takes over the login; this screen is finished later in
            // loginSuccess rather than now.
            mLoginSuccessDestroy = true;

        } else if (user.getCompanyInfo() != null && user.getCompanyInfo().size() == 1) {
            doLoginByCompany(user.getCompanyInfo().get(0));
        } else {
            CommonUtils.showAlertDialog("您尚未加入公司请联系管理员", null);
        }
    }

    private void doLoginByCompany(CompanyInfo item) {
        // After a non-null result the spinner stays up; here only the error and null paths close
        // it, and userIncrementSuccess closes it on success.
        showLoading(false);
        UserManager.getInstance().getUserDataManager().
                login(userText, pwdText, item.getCompanyId(), new HttpCallBack<User>() {
            @Override
            public void onError(Call call, Exception e) {

                dismissLoading();
                CommonUtils.showAlertDialog(e.getMessage(), null);
            }

            @Override
            public void onResponse(User md5String) {
                // Only a null user counts as failure; a returned user needs no action in this
                // callback.
                if (md5String == null) {
                    dismissLoading();
                    CommonUtils.showAlertDialog("登录失败", null);
                }
            }
        });
    }

    private void doStartMainActivity() {
        Intent i = new Intent(this, Main2Activity.class);
        startActivity(i);
        // Finishing removes the login screen from the back stack, so Back from the main screen
        // does not return here.
        this.finish();
    }

    private void setupUserHeadForName(String userName) {
        // Looks up a stored user by the given name and shows that avatar; it runs again on every
        // edit of the account field.
        SimpleUser auth = UserManager.getInstance().getUserInfoByUserName(userName);
        UserManager.getInstance().displayUserAvatar(userHead, auth);
    }

    private void addUserNameTextChangedListener() {
        this.username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString();
                setupUserHeadForName(phone);
            }
        });
    }


    //=====================IMKeyboardUtil.OnGetSoftHeightListener
    @Override
    public void onShowed(int height) {
        LogUtil2.logWarning(" 键盘的高度......" + height);
        IMKeyboardUtil.saveKeyboardHeight(height);
    }

    @Override
    public void userIncrementSuccess() {
        dismissLoading();
        doStartMainActivity();
    }

    @Override
    public void switchCompanySuccess(User user) {
    }

    @Override
    public void loginSuccess(User user) {
        // Finishes only when login was handed to CompanyInfoActivity; on the other paths
        // doStartMainActivity does the finishing.
        if (mLoginSuccessDestroy) {
            finish();
        }
    }

    @Override
    public void logoutSuccess() {
    }

    /**
     * Called before each login request; removeRegister mirrors it and also drops the event-bus
     * registration made in onCreate.
     */
    private void addRegister() {
        UserManager.getInstance().register(this);
        UserManager.getInstance().getUserDataManager().register(this);
        UpdateManager.getInstance().register(this); ///版本更新监听
    }

    private void removeRegister() {
        EventUtils.unregister(this);
        UserManager.getInstance().unregister(this);
        UserManager.getInstance().getUserDataManager().unregister(this);
        UpdateManager.getInstance().unregister(this); ///版本更新监听
    }

    private void showFindPasswordDialog(String content) {
        // Two-button dialog: the first button only closes it, and the second opens
        // ResetPassWordActivity with the account from the last doLogin.
        final BasicDialog dialog = new BasicDialog(this)
                .setContent(content);
        dialog.setBtnText("确定", "找回密码")
                .setOnBtnClickListener(new OnBtnClickL() {
                                           @Override
                                           public void onBtnClick() {
                                               dialog.dismiss();

                                           }
                                       },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                Intent intent = new Intent(LoginActivity.this, ResetPassWordActivity.class);
                                intent.putExtra("phone_num", userText);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
        dialog.show();
    }

    private TextView tv_quick_login;

    @Override
    public void hasShow(boolean show) {
        // Hides the quick-login link while the keyboard is up and shows it again once the keyboard
        // closes.
        tv_quick_login.setVisibility(!show ? View.VISIBLE : View.GONE);
    }

    private void initLoginOptions() {
        tv_quick_login = ((TextView) findViewById(R.id.tv_quick_login));
        tv_quick_login.setOnClickListener(this);
        button = (Button) findViewById(R.id.trans_btn);
        // Debug builds show the switch button and start from TEST; release builds hide it and use
        // RELEASE. Either way the choice is saved below.
        if (AppConstants.DEBUG) {
            button.setVisibility(View.VISIBLE);
            option = UserLoginOptions.TEST;
        } else {
            button.setVisibility(View.GONE);
            option = UserLoginOptions.RELEASE;
        }
        // Saves the starting choice at once, so the stored option matches the label even before
        // the picker is used.
        setOptionButton(option, versionOption);
        button.setOnClickListener(view -> {
            com.telnozo.view.pickerview.OptionsPickerView pickerView = new com.telnozo.view.pickerview.OptionsPickerView(this);
            // Two linked columns, environments and versions; every environment row gets the same
            // version list.
            pickerView.setPicker(getEnvList(), getVersionList(), null, true);
            pickerView.setCyclic(false, false, false);
            // Opens on the first entry each time rather than on the current choice.
            pickerView.setSelectOptions(0, 0, 0);

            pickerView.setOnOptionsSelectListener((options1, option2, options3) -> {
                // Picker indexes are turned into options through codeOf, then the version check
                // runs again for the new choice.
                setOptionButton(UserLoginOptions.codeOf(options1), UserLoginVersionOptions.codeOf(option2));
                UpdateManager.getInstance().checkVersion(this, 2);
                pickerView.dismiss();
            });
            pickerView.show();
        });
    }

    private ArrayList<String> getEnvList() {
        ArrayList<String> data1 = new ArrayList<>();
        // QUICK is left out of the picker; only doQuickTrialLoginRequest saves that option.
        int code = UserLoginOptions.QUICK.getCode();
        for (UserLoginOptions options : UserLoginOptions.values()) {
            if (options.getCode() != code) {
                data1.add(options.getName());
            }
        }
        return data1;
    }

    private ArrayList<ArrayList<String>> getVersionList() {
        ArrayList<String> data1;
        ArrayList<ArrayList<String>> data = new ArrayList<>();
        data1 = new ArrayList<>();
        for (UserLoginVersionOptions options : UserLoginVersionOptions.values()) {
            data1.add(options.getHttpVersion());
        }
        // One entry per listed environment, all sharing a single list object: with four options of
        // which one is QUICK, the result holds three references to the same version list.
        int code = UserLoginOptions.QUICK.getCode();
        for (UserLoginOptions options : UserLoginOptions.values()) {
            if (options.getCode() != code) {
                data.add(data1);
            }
        }
        return data;
    }


    @Override
    public void startActivity(Intent intent) {
        // While a forced update is pending, every navigation is silently skipped, including the
        // reset-password screen, the web view and the main screen.
        if (!mHasForceVersionUpdate) {
            super.startActivity(intent);
        }
    }

    private void setOptionButton(UserLoginOptions option, UserLoginVersionOptions versionOption) {
        // The label joins the environment name and HTTP version; a name A with version B reads
        // 切换环境(A:B).
        button.setText(String.format("切换环境(%s:%s)", option.getName(), versionOption.getHttpVersion()));
        this.option = option;
        this.versionOption = versionOption;
        UserManager.getInstance().saveLoginOption(option.getCode());
        UserManager.getInstance().saveLoginVersionOption(versionOption.getCode());
    }


    private void doQuickTrialLogin() {
        BaseAlertDialog dialog = CommonUtils.showConfirmDialog(this, "该帐号中显示的是模拟内容,可以随意编辑删除,希望有助于您了解" + getResources().getString(R.string.company_name_full) + "!");
        dialog.title("您确定要进入模拟虚拟帐户？");
        // The cast relies on showConfirmDialog returning a MaterialDialog.
        final MaterialDialog materialDialog = (MaterialDialog) dialog;
        ((BaseAlertDialog) materialDialog.btnNum(2)).btnText(new String[]{"取消", "确定"});
        // Neither an outside touch nor Back closes it, so the user must pick a button.
        materialDialog.setCanceledOnTouchOutside(false);
        materialDialog.setCancelable(false);
        materialDialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                materialDialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // The second button starts the request, and the first only dismisses.
                LoginActivity.this.doQuickTrialLoginRequest();
                materialDialog.dismiss();
            }
        });
    }

    private void doQuickTrialLoginRequest() {
        // Same registration as doLogin, so userIncrementSuccess can complete this path too.
        addRegister();
        showLoading(false);
        UserDataManager.getInstance().userQuickLogin(null, null, new HttpCallBack<User>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                dismissLoading();
                ToastUtils.showToast(e.getMessage());

            }

            @Override
            public void onResponse(User user) {
                if (user == null) {
                    dismissLoading();
                    ToastUtils.showToast("登录失败");
                } else {
                    // Marks the session as a quick trial; the spinner stays up for the listener
                    // callback to close.
                    int code = UserLoginOptions.QUICK.getCode();
                    UserManager.getInstance().saveLoginOption(code);
                }
            }
        });

    }

    @Override
    public void onVersionUpdateListener(Boolean forceUpdate) {
        // A forced update drops all registrations, so pending login callbacks stop reaching this
        // screen, and it blocks navigation through startActivity; a non-forced result changes
        // nothing.
        if (forceUpdate) {
            mHasForceVersionUpdate = true;
            removeRegister();
        }
    }
}
