/*
 * Shows a service task's details and sends two rows to their list screens. initView registers this
 * activity as the click listener for the result row and the member row. onClick then chooses the
 * target activity from the clicked view's id.
 */
package com.dalrinor.crmservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;

public class CRMServiceDetailActivity extends BaseActionBarActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_crm_service_detail);
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager.setText("客服任务详情").setBackText("返回");
        initView();
    }

    private void initView() {
        findViewById(R.id.rl_crm_service_detail_result).setOnClickListener(this);
        findViewById(R.id.rl_crm_service_detail_member).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Only the two ids registered in initView arrive here, and any other id does nothing. Both
        // branches start their target with a plain Intent that carries no extras.
        switch (v.getId()) {
            case R.id.rl_crm_service_detail_result:
                intent = new Intent(this, CRMServiceExecuteResultListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_crm_service_detail_member:
                Intent intentMember = new Intent(this, CRMServiceExecuteObjectListActivity.class);
                startActivity(intentMember);
                break;
        }
    }
}
