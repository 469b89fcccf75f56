/*
 * Shows the record query list screen by setting its layout on the base action bar activity, with
 * no further logic.
 */
package com.dalrinor.crm.view.activity;

import android.os.Bundle;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;

/**
 * 记录查询列表页面
 */
public class RecordQueryListActivity extends BaseActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crm_record_query);
    }
}
