/*
 * Turns the service detail layout into a creation screen. onCreate sets the layout, sets the
 * action bar text through ActionMenuManager, and then calls initView. initView hides the parts
 * used only for details (the result row, comment area, checkbox, divider and create row) and
 * replaces the read-only title TextView with an editable EditText.
 */
package com.dalrinor.crmservice.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;

public class CRMServiceCreateActivity extends BaseActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_crm_service_detail);
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager.setText("新建客服任务").setBackText("返回");
        initView();
    }

    /**
     * This must run after setContentView, because findViewById searches that layout. If it ran
     * earlier, each lookup would return null and the setVisibility calls would throw.
     */
    private void initView() {
        findViewById(R.id.ll_create_crm_service).setVisibility(View.GONE);
        findViewById(R.id.rl_crm_service_detail_result).setVisibility(View.GONE);
        findViewById(R.id.line).setVisibility(View.GONE);
        TextView tv_crm_service_detail_title = (TextView) findViewById(R.id.tv_crm_service_detail_title);
        EditText et_crm_service_detail_title = (EditText) findViewById(R.id.et_crm_service_detail_title);
        tv_crm_service_detail_title.setVisibility(View.GONE);
        et_crm_service_detail_title.setVisibility(View.VISIBLE);
        findViewById(R.id.cb_crm_service_detail).setVisibility(View.GONE);
        findViewById(R.id.ll_crm_service_detail_pinglun).setVisibility(View.GONE);
    }
}
