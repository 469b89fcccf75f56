/*
 * Password reset screen. initView binds the phone, new password, confirmation and code fields,
 * prefills the phone from the "phone_num" extra, and attaches one click listener to the code
 * button and another to the commit button. sendIdentifyCode passes the given number to
 * UserInfoManager.getIdentyfyCode, with SendCodeCallback handling the reply.
 */
package com.dalrinor.im2.controller.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.more.UserInfoManager;
import com.dalrinor.view.SearchEditText;

import java.util.Timer;
import java.util.TimerTask;

public class ResetPassWordActivity extends BasicBarActivity {
    /**
     * These fields are package-private, so same-package classes such as the click listeners given
     * this activity can reach them.
     */
    SearchEditText phoneEditText;
    SearchEditText newPasswordEditText;
    SearchEditText confirmPasswordEditText;
    EditText verifyCodeEditText;
    private Button commitButton;
    Button identifyCodeButton;
    private int countdownSeconds = 61;
    Timer countdownTimer;
    TimerTask countdownTask;

    private void initView(){
        setTitle("找回密码");
        phoneEditText  = (SearchEditText) findViewById(R.id.et_phone);
        phoneEditText.setText(getIntent().getStringExtra("phone_num"));
        newPasswordEditText = (SearchEditText) findViewById(R.id.et_password1);
        confirmPasswordEditText = (SearchEditText) findViewById(R.id.et_password2);
        verifyCodeEditText = (EditText) findViewById(R.id.et_yanzhengma);
        commitButton = (Button) findViewById(R.id.bt_commit);
        identifyCodeButton = (Button) findViewById(R.id.bt_identyfy_num);
        identifyCodeButton.setOnClickListener(new ResetPassWordClickListener(this));
        commitButton.setOnClickListener(new ResetPassWordClickListener2(this));
    }

    final void sendIdentifyCode(String phoneNum) {
        UserInfoManager.getInstance().getIdentyfyCode(phoneNum, new SendCodeCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pass_word);
        initView();
    }
}
