/*
 * Shows the order search screen: it turns off swipe-back and inflates the search layout, and adds
 * no other behaviour.
 */
package com.dalrinor.crm.view.activity;

import android.os.Bundle;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;

public class CRMOrderSearchActivity extends BaseActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_crmorder_search);
    }

}
