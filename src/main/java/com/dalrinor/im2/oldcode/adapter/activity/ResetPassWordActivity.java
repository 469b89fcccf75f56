/*
 * Resets an account password through a phone number and an SMS code. The code button checks the
 * phone number and requests a code; on success a Timer ticks every second to count the button
 * label down and keep it disabled until the count runs out. The commit button checks every field
 * in a fixed order, shows the first failure as a toast, and only then calls pwdReset. After a
 * reset, the isInSoftWare extra decides between logging out to LoginActivity and just closing.
 * onDestroy cancels any running timer.
 */
package com.dalrinor.im2.oldcode.adapter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.more.UserInfoManager;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.activity.LoginActivity;
import com.dalrinor.utils.FormValidate;
import com.dalrinor.view.SearchEditText;
import com.dalrinor.view.toast.ToastView;

import java.util.Timer;
import java.util.TimerTask;

public class ResetPassWordActivity extends BaseActionBarActivity {
    private SearchEditText et_phone;
    private SearchEditText et_password1;
    private SearchEditText et_password2;
    private EditText et_yanzhengma;

    private Button bt_commit;
    private Button bt_identyfy_num;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pass_word);

        initView();
    }

    @Override
    protected void onDestroy() {
        // The timer is null until a code request succeeds; cancelling it stops further ticks from
        // posting to a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        new ActionMenuManager().setText("找回密码").setBackText("返回");

        et_phone = (SearchEditText) findViewById(R.id.et_phone);
        // Prefilled from the phone_num extra, which may be absent.
        et_phone.setText(getIntent().getStringExtra("phone_num"));
        et_password1 = (SearchEditText) findViewById(R.id.et_password1);
        et_password2 = (SearchEditText) findViewById(R.id.et_password2);
        et_yanzhengma = (EditText) findViewById(R.id.et_yanzhengma);

        bt_commit = (Button) findViewById(R.id.bt_commit);
        bt_identyfy_num = (Button) findViewById(R.id.bt_identyfy_num);
        bt_identyfy_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks for an empty number before checking its format, so each case gets its own
                // message.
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
            public void onClick(View view) {
                // The first failing check shows its toast and stops the rest: phone empty, phone
                // format, code, both passwords present, both at least 6 characters, then equal.
                // Example: matching 12345 and 12345 fail the length check, with 5 < 6.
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
                    UserInfoManager.getInstance().pwdReset(et_phone.getText().toString(), et_password1.getText().toString(),
                            et_password2.getText().toString(), et_yanzhengma.getText().toString(), new HttpInterface<HttpResponse<Object>>() {
                        @Override
                        public void onSuccess(HttpResponse<Object> data) {
                            // Defaults to false, so without the extra a successful reset only
                            // closes this screen.
                            boolean isInSoftWare = getIntent().getBooleanExtra("isInSoftWare", false);
                            if (isInSoftWare) {
                                ToastView.toast(ResetPassWordActivity.this, "密码重置成功,即将退出", "");
                                // The login screen starts, this activity finishes, and then the
                                // current user is logged out.
                                Intent it = new Intent(ResetPassWordActivity.this, LoginActivity.class);
                                startActivity(it);
                                finish();
                                UserManager.getInstance().getUserDataManager().logout();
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

    /**
     * Countdown state shared between getIdentyCode and SynchroTimerTask; it starts at 61 so the
     * first tick shows 60.
     */
    private int num = 61;
    private Timer timer;
    private TimerTask timerTask;

    private void getIdentyCode(String phoneNum) {
        UserInfoManager.getInstance().getIdentyfyCode(phoneNum, new HttpInterface<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastView.toast(ResetPassWordActivity.this, "验证码发送成功", "");
                // A new Timer is made for each successful request; a delay of 0 and a period of
                // 1000 ms fire the first tick at once and then once a second.
                timer = new Timer();
                timerTask = new SynchroTimerTask();
                timer.schedule(timerTask, 0, 1000);
            }

            @Override
            public void onFail(String error) {
                ToastView.toast(ResetPassWordActivity.this, "验证码发送失败", "");
            }
        });
    }

    /**
     * Runs on the Timer's own thread, so each tick is posted with runOnUiThread because the button
     * may only change on the main thread.
     */
    public class SynchroTimerTask extends java.util.TimerTask {
        @Override
        public void run() {
            runOnUiThread(new TimerTask() {
                @Override
                public void run() {
                    // Trace: ticks 1 to 61 take num from 61 down to 0 with the button disabled;
                    // tick 62 sees 0, resets the count, re-enables the button and stops the timer.
                    if (num > 0) {
                        num--;
                        bt_identyfy_num.setEnabled(false);
                        bt_identyfy_num.setText(num + "s后重发");
                    } else {
                        // Restoring 61 lets the next successful request start the same 60-second
                        // countdown.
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
