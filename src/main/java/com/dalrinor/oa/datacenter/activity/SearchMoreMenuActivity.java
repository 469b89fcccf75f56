/*
 * Shows the 查找更多 screen: it only inflates its layout and sets the action bar title and back label.
 */
package com.dalrinor.oa.datacenter.activity;

import android.os.Bundle;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;

public class SearchMoreMenuActivity extends BaseActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_more_menu);
        new ActionMenuManager().setText("查找更多").setBackText("返回");
    }
}
