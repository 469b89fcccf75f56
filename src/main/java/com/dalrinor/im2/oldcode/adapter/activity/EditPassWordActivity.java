/*
 * Changes the signed-in user's password: a commit button checks the old, new and confirm fields,
 * then sends the old and new passwords through UserInfoManager.pwdEdit. The checks run in a fixed
 * order and stop at the first one that fails, showing a toast: any empty field, either new entry
 * shorter than 6 characters, mismatched new entries, then an old password equal to the new one. On
 * success it shows a toast, opens LoginActivity, finishes this screen and logs the user out; on
 * failure it shows the error text it receives.
 */
package com.dalrinor.im2.oldcode.adapter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.more.UserInfoManager;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.activity.LoginActivity;
import com.dalrinor.view.SearchEditText;
import com.dalrinor.view.toast.ToastView;

import java.util.Timer;
import java.util.TimerTask;

public class EditPassWordActivity extends BaseActionBarActivity {

    private SearchEditText et_old_pwd;
    private SearchEditText et_password1;
    private SearchEditText et_password2;
    private Button bt_commit;
    private TimerTask timerTask;
    private int num = 61;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_pass_word);
        initView();
    }


    private void initView() {
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager.setText("修改密码").setBackText("返回");
        et_old_pwd = (SearchEditText) findViewById(R.id.et_old_pwd);

        //手机号由上一个Activity带来
        String phone = getIntent().getStringExtra("phone_num");

        et_password1 = (SearchEditText) findViewById(R.id.et_password1);
        et_password2 = (SearchEditText) findViewById(R.id.et_password2);

        bt_commit = (Button) findViewById(R.id.bt_commit);

        bt_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptiness is tested on the raw text, so an entry of only spaces passes these
                // checks and is judged by its length.
                if (et_old_pwd.getText().toString().equals("")) {
                    ToastView.toast(EditPassWordActivity.this, "旧密码不能为空", "");
                } else if (et_password1.getText().toString().equals("")) {
                    ToastView.toast(EditPassWordActivity.this, "新密码不能为空", "");
                } else if (et_password2.getText().toString().equals("")) {
                    ToastView.toast(EditPassWordActivity.this, "确认密码不能为空", "");
                } else if (et_password1.getText().toString().length() >= 6 && et_password2.getText().toString().length() >= 6) {
                    if (!et_password1.getText().toString().equals(et_password2.getText().toString())) {
                        ToastView.toast(EditPassWordActivity.this, "新密码不一致，请重新输入", "");
                    } else {
                        // Both new entries are equal at this point, so comparing against the
                        // confirm field is the same as comparing against the new password; e.g.
                        // old abc123 with new abc123 twice is refused.
                        if (et_old_pwd.getText().toString().equals(et_password2.getText().toString())) {
                            ToastView.toast(EditPassWordActivity.this, "新旧密码不能一样哦", "");
                        } else {
                            UserInfoManager.getInstance().pwdEdit(et_old_pwd.getText().toString(), et_password1.getText().toString(), new HttpInterface<HttpResponse<Object>>() {
                                @Override
                                public void onSuccess(HttpResponse<Object> data) {
                                    // The login screen is started and this one finished before
                                    // logout runs.
                                    ToastView.toast(EditPassWordActivity.this, "密码修改成功,即将退出", "");
                                    Intent it = new Intent(EditPassWordActivity.this, LoginActivity.class);
                                    startActivity(it);
                                    finish();
                                    UserManager.getInstance().getUserDataManager().logout();
                                }

                                @Override
                                public void onFail(String error) {
                                    // The error string from the failure callback is shown as it
                                    // is.
                                    ToastView.toast(EditPassWordActivity.this, error, "");
                                }
                            });
                        }
                    }
                } else {
                    ToastView.toast(EditPassWordActivity.this, "密码长度不能小于6位", "");
                }
            }
        });


    }

}
