/*
 * Shows the execution results of a service task as a list that starts with a header inflated from
 * head_execute_result, with CRMServiceExecuteResultAdapter supplying the rows. Unlike its sibling
 * screens, it sets the action bar text inside initView, after setContentView.
 */
package com.dalrinor.crmservice.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.crmservice.adapter.CRMServiceExecuteResultAdapter;

public class CRMServiceExecuteResultListActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_execute_result_list);
        initView();
    }

    private void initView() {
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager.setText("执行结果").setBackText("返回");
        ListView listView = (ListView) findViewById(R.id.lv_execute_result);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.head_execute_result, null);
        // The header is added before setAdapter, the order older ListView versions require.
        // Because the header takes position 0, list positions are one higher than the adapter's
        // item indices.
        listView.addHeaderView(v);
        listView.setAdapter(new CRMServiceExecuteResultAdapter(this));
    }
}
