/*
 * Hosts the screen for selecting people and departments. It sets the layout and adds a
 * UserMainCheckedFragment into its container. The commit allows state loss, so the add does not
 * throw if state was already saved. The screen opts out of resizing its layout for the keyboard.
 */
package com.dalrinor.user.controller.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.user.controller.fragment.UserMainCheckedFragment;

/**
 * 人员选择界面（选人，选部门）
 */
public class UserCheckedActivity extends BasicBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_main);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_user, new UserMainCheckedFragment());
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected boolean resizeLayoutWithKeyboardAble() {
        return false;
    }
}
