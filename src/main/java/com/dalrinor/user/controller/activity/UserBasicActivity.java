/*
 * Common base for the user-module screens; it adds no behavior to BasicBarActivity.
 */
package com.dalrinor.user.controller.activity;

import android.os.Bundle;

import com.dalrinor.foundation.controller.activity.BasicBarActivity;

/**
 * 用户模块使用baseActivity
 */
public class UserBasicActivity extends BasicBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
