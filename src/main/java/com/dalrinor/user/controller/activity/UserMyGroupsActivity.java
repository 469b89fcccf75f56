/*
 * Shows the activity_user_my_groups layout and does nothing else; it loads no data.
 */
package com.dalrinor.user.controller.activity;

import android.os.Bundle;

import com.dalrinor.R;

public class UserMyGroupsActivity extends UserBasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_my_groups);
    }



}
