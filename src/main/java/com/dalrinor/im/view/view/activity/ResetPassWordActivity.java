/*
 * Lets a user reset the account password by phone number and verification code. The phone field is
 * prefilled from the phone_num extra. The code button requests a code and starts a one-second
 * countdown, while the commit button validates the form and sends the reset. The countdown state
 * in timer, timerTask and num is shared by getIdentyCode and the tick task, and onDestroy cancels
 * the timer. After a successful reset, the isInSoftWare extra picks the exit: a plain finish, or
 * logout then cancelAccount, which clears notifications, signals the service and opens the login
 * screen.
 */
package com.dalrinor.im.view.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dalrinor.R;
import com.dalrinor.application.WApplication;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.common.manager.NotificationApp;
import com.dalrinor.common.service.SZService;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.manager.IMLogin;
import com.dalrinor.im.tools.LogoutAccountListener;
import com.dalrinor.mail2.common.MailNotification;
import com.dalrinor.utils.FormValidate;
import com.dalrinor.view.SearchEditText;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.util.Timer;
import java.util.TimerTask;

public class ResetPassWordActivity extends BaseActionBarActivity {
    private EditText et_yanzhengma;
    private SearchEditText et_phone, et_password1, et_password2;
    private Button bt_identyfy_num, bt_commit;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Countdown seconds shared by the tick task. It starts at 61 so the first tick, which runs at
     * once, shows 60, and it is set back to 61 when the countdown ends.
     */
    private int num = 61;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pass_word);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops later ticks from posting button updates to a destroyed activity.
        // timer is still null if no code was ever requested.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        ActionMenuManager manager = new ActionMenuManager();
        manager.setText("找回密码").setBackText("返回");
        et_phone = (SearchEditText) findViewById(R.id.et_phone);
        // Prefilled with the caller's phone_num extra so the user can keep or edit it.
        et_phone.setText(getIntent().getStringExtra("phone_num"));
        et_password1 = (SearchEditText) findViewById(R.id.et_password1);
        et_password2 = (SearchEditText) findViewById(R.id.et_password2);
        et_yanzhengma = (EditText) findViewById(R.id.et_yanzhengma);
        bt_commit = (Button) findViewById(R.id.bt_commit);
        bt_identyfy_num = (Button) findViewById(R.id.bt_identyfy_num);

        bt_identyfy_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check comes first so a blank field gets its own message rather than
                // the format error. Only a number accepted by FormValidate.isMobile triggers the
                // request.
                if (et_phone.getText().toString().equals("")) {
                    ToastView.toast(ResetPassWordActivity.this, "手机号码不能为空", "");
                } else if (FormValidate.isMobile(et_phone.getText().toString())) {
                    getIdentyCode(et_phone.getText().toString());
                } else {
                    ToastView.toast(ResetPassWordActivity.this, "请输入正确的手机号码格式", "");
                }
            }
        });

        bt_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and stop at the first failure, each showing one
                // toast: phone present, phone format, code present, both passwords present, both
                // at least 6 characters, then equal. For example, abc123 and abc124 pass the
                // length check and fail only the final match.
                if (et_phone.getText().toString().equals("")) {
                    ToastView.toast(ResetPassWordActivity.this, "手机号码不能为空", "");
                } else if (!FormValidate.isMobile(et_phone.getText().toString())) {
                    ToastView.toast(ResetPassWordActivity.this, "请输入正确的手机号码格式", "");
                } else if (et_yanzhengma.getText().toString().equals("")) {
                    ToastView.toast(ResetPassWordActivity.this, "请输入验证码", "");
                } else if (et_password1.getText().toString().equals("")) {
                    ToastView.toast(ResetPassWordActivity.this, "新密码不能为空", "");
                } else if (et_password2.getText().toString().equals("")) {
                    ToastView.toast(ResetPassWordActivity.this, "确认密码不能为空", "");
                } else if (et_password1.getText().toString().length() < 6 || et_password2.getText().toString().length() < 6) {
                    ToastView.toast(ResetPassWordActivity.this, "密码长度不能小于6位", "");
                } else if (!et_password1.getText().toString().equals(et_password2.getText().toString())) {
                    ToastView.toast(ResetPassWordActivity.this, "密码不一致，请重新输入", "");
                } else {
                    // Both password fields are sent along with the phone and code. Any server
                    // error text is shown unchanged by onFail.
                    UserInfoManager.getInstance().pwdReset(et_phone.getText().toString(), et_password1.getText().toString(), et_password2.getText().toString()
                            , et_yanzhengma.getText().toString(), new HttpInterface<HttpResponse<Object>>() {
                                @Override
                                public void onSuccess(HttpResponse<Object> data) {
                                    // isInSoftWare defaults to false, so callers that don't set it
                                    // get the plain finish. When true, the session is logged out
                                    // and the user ends on the login screen.
                                    boolean isInSoftWare = getIntent().getBooleanExtra("isInSoftWare", false);
                                    if (isInSoftWare) {
                                        ToastView.toast(ResetPassWordActivity.this, "密码重置成功,即将退出", "");
                                        logout();
                                    } else {
                                        ToastView.toast(ResetPassWordActivity.this, "密码重置成功", "");
                                        finish();
                                    }
                                }

                                @Override
                                public void onFail(String error) {
                                    ToastView.toast(ResetPassWordActivity.this, error, "");
                                }
                            });
                }
            }
        });
    }

    private void logout() {
        // Success and timeout both go on to cancelAccount, so a logout request that never answers
        // still takes the user to the login screen.
        IMLogin.getInstance().reqLogout(new LogoutAccountListener() {
            @Override
            public void success() {
                log.e("注销成功 : ");
                cancelAccount();
            }

            @Override
            public void timeOut() {
                log.e("注销超时  : ");
                cancelAccount();
            }
        });
    }

    private void cancelAccount() {
        Context context = WApplication.getInstance().getApplicationContext();
        NotificationApp.getInstance(context).clearNotification(NotificationApp.NOTIFICATION_TYPE_IM);
        NotificationApp.getInstance(context).clearNotification(NotificationApp.NOTIFICATION_TYPE_SECRETARY);
        MailNotification.getInstance(context).clearNotification(2);
        MailNotification.getInstance(context).clearNotification(1);
        // The service intent, activity start and finish are posted to the UI thread, since this
        // runs from the logout listener callback, whose thread is not fixed here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stopService();
                Intent it = new Intent(ResetPassWordActivity.this, LoginActivity.class);
                startActivity(it);
                finish();
            }
        });
    }

    private void stopService() {
        Intent intent = new Intent(this, SZService.class);
        // The service is signalled through an action sent with startService rather than being
        // stopped, so SZService decides how SERVICE_DISCONNECT is handled.
        intent.setAction("SERVICE_DISCONNECT");
        startService(intent);
    }

    private void getIdentyCode(String phoneNum) {
        UserInfoManager.getInstance().getIdentyfyCode(phoneNum, new HttpInterface<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastView.toast(ResetPassWordActivity.this, "验证码发送成功", "");
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                timerTask = new SynchroTimerTask();
                // First tick runs immediately, then once a second. The button stays disabled for
                // the whole countdown, and any earlier timer is cancelled so only one runs.
                timer.schedule(timerTask, 0, 1000);
            }

            @Override
            public void onFail(String error) {
                // On failure no timer starts, so the button stays enabled for another try.
                ToastView.toast(ResetPassWordActivity.this, "验证码发送失败", "");
            }
        });
    }

    public class SynchroTimerTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new TimerTask() {

                @Override
                public void run() {
                    // Trace: num goes from 61 to 60 on the first tick at 0s and reaches 0 on the
                    // tick at 60s, when the button shows 0s. The tick at 61s takes the else
                    // branch, which restores num to 61, re-enables the button and cancels the
                    // timer.
                    if (num > 0) {
                        num--;
                        bt_identyfy_num.setEnabled(false);
                        bt_identyfy_num.setText(num + "s后重发");
                    } else {
                        num = 61;
                        bt_identyfy_num.setEnabled(true);
                        bt_identyfy_num.setText("获取验证码");
                        timer.cancel();
                    }
                }
            });
        }

    }


}
