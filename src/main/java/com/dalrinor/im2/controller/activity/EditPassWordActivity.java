/*
 * Password change screen: onCreate inflates the layout, then initView sets the title, finds the
 * old password field, the two new password fields and the commit button, and hands button clicks
 * to EditPasswordClickListener together with this activity.
 */
package com.dalrinor.im2.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.view.SearchEditText;

public class EditPassWordActivity extends BasicBarActivity  {
    private int requestCode = 61;
    SearchEditText etOldPwd;
    SearchEditText etPassword1;
    SearchEditText etPassword2;
    private Button btCommit;

    /**
     * Must run after setContentView, since every findViewById here reads from that layout and
     * would return null before it.
     */
    private void initView(){
        setTitle("修改密码");
        etOldPwd = (SearchEditText) findViewById(R.id.et_old_pwd);
        Intent intent = getIntent();
        String imgUrl = intent.getStringExtra("phone_num");
        etPassword1 = (SearchEditText) findViewById(R.id.et_password1);
        etPassword2 = (SearchEditText) findViewById(R.id.et_password2);
        btCommit = (Button)findViewById(R.id.bt_commit);
        btCommit.setOnClickListener(new EditPasswordClickListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_pass_word);
        initView();
    }
}
