/*
 * Lists the execution targets of a service task. After the layout and action bar text are set,
 * initView inflates one item row and gives it the background colour. It adds that row as the list
 * header and then attaches CRMServiceExecuteObjectAdapter.
 */
package com.dalrinor.crmservice.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.crmservice.adapter.CRMServiceExecuteObjectAdapter;

public class CRMServiceExecuteObjectListActivity extends BaseActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_crmservice_execute_object_list);
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager.setText("执行对象").setBackText("返回");
        initView();
    }

    private void initView() {
        ListView lv_execute_object = (ListView) findViewById(R.id.lv_execute_object);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent means the layout params on the item's root view are not
        // resolved against a parent. The row is used only as a fixed header that reuses the item
        // layout.
        View v = inflater.inflate(R.layout.item_crm_service_execute_object, null);
        RelativeLayout rl_execute_object = (RelativeLayout) v.findViewById(R.id.rl_execute_object);
        rl_execute_object.setBackgroundResource(R.color.background);
        // The header is added before setAdapter because older ListView versions throw if
        // addHeaderView is called after an adapter is set.
        lv_execute_object.addHeaderView(v);
        lv_execute_object.setAdapter(new CRMServiceExecuteObjectAdapter(this));
    }
}
