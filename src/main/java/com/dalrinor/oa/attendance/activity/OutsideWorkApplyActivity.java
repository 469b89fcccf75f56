/*
 * Shows the activity_outside_work_apply layout in an action-bar activity and calls initView once
 * the content view is set.
 */
package com.dalrinor.oa.attendance.activity;

import android.os.Bundle;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;

public class OutsideWorkApplyActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outside_work_apply);
        initView();

    }

    public void initView() {

    }
}
