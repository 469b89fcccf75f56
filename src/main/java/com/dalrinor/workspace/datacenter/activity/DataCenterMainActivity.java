/*
 * Data-center home menu in which six rows each open DataCenterWebViewActivity with a title, a URL
 * path and the row's view id. ButterKnife binds the rows and divider lines into the package
 * fields. checkPermissions then hides each row, together with its divider, when the permission
 * check for its operation id does not return the allow value. The task row and its divider are
 * hidden whatever the permission says.
 */
package com.dalrinor.workspace.datacenter.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.common.manager.TitleBar;
import com.dalrinor.core.controller.activity.BaseActionBarActivity;
import com.dalrinor.permission.data.PermissionDataManager;

public class DataCenterMainActivity extends BaseActionBarActivity implements View.OnClickListener {

    /**
     * Filled by DataCenterMainActivity_ViewBinding when ButterKnife.bind runs; these fields are
     * null before that and after unbind.
     */
    View viewLine1;
    View viewLine2;
    View viewLine3;
    View viewLine4;
    View viewLine5;
    RelativeLayout rlDataIm;
    RelativeLayout rlDataReport;
    RelativeLayout rlDataTask;
    RelativeLayout rlDataApprove;
    RelativeLayout rlDataAttendance;
    RelativeLayout rlDataTeam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_center_main);
        // Must run before checkPermissions, which dereferences the bound fields. The click
        // listeners below are wired by id lookups, not through these fields.
        ButterKnife.bind(this);
        TitleBar titleBar = new TitleBar();
        titleBar.setTitle("数据中心");
        titleBar.setMessageCount("返回");

        findViewById(R.id.rl_data_report).setOnClickListener(this);
        findViewById(R.id.rl_data_task).setOnClickListener(this);
        findViewById(R.id.rl_data_approve).setOnClickListener(this);
        findViewById(R.id.rl_data_attendance).setOnClickListener(this);
        findViewById(R.id.rl_data_team).setOnClickListener(this);
        findViewById(R.id.rl_data_im).setOnClickListener(this);

        checkPermissions();
    }

    private void checkPermissions(){
        // Any result other than sPermissionAllow hides the row and the divider paired with it.
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(Long.valueOf(7172)) != PermissionDataManager.sPermissionAllow){
            rlDataIm.setVisibility(View.GONE);
            viewLine1.setVisibility(View.GONE);
        }
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(Long.valueOf(7173)) != PermissionDataManager.sPermissionAllow){
            rlDataReport.setVisibility(View.GONE);
            viewLine2.setVisibility(View.GONE);
        }
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(Long.valueOf(7174)) != PermissionDataManager.sPermissionAllow){
            rlDataTask.setVisibility(View.GONE);
            viewLine3.setVisibility(View.GONE);
        }
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(Long.valueOf(7175)) != PermissionDataManager.sPermissionAllow){
            rlDataApprove.setVisibility(View.GONE);
            viewLine4.setVisibility(View.GONE);
        }
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(Long.valueOf(7176)) != PermissionDataManager.sPermissionAllow){
            rlDataAttendance.setVisibility(View.GONE);
            viewLine5.setVisibility(View.GONE);
        }
        // The team row has no divider of its own to hide; viewLine5 belongs to the attendance row.
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(Long.valueOf(7180)) != PermissionDataManager.sPermissionAllow){
            rlDataTeam.setVisibility(View.GONE);
        }

        // 任务数据入口始终隐藏
        rlDataTask.setVisibility(View.GONE);
        viewLine3.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Each case passes the clicked view id as menuId, and launch puts it in the intent as
        // "clickId". The "/team" path makes the launched screen open its basic page and a module
        // dropdown.
        switch (v.getId()){
            case R.id.rl_data_attendance:
                DataCenterWebViewActivity.launch(this, "考勤数据", "/attendance", v.getId());
                break;
            case R.id.rl_data_im:
                DataCenterWebViewActivity.launch(this, "聊天数据", "/im", v.getId());
                break;
            case R.id.rl_data_report:
                DataCenterWebViewActivity.launch(this, "汇报数据", "/report", v.getId());
                break;
            case R.id.rl_data_approve:
                DataCenterWebViewActivity.launch(this, "审批数据", "/approve", v.getId());
                break;
            case R.id.rl_data_task:
                DataCenterWebViewActivity.launch(this, "任务数据", "/task", v.getId());
                break;
            case R.id.rl_data_team:
                DataCenterWebViewActivity.launch(this, "团队数据", "/team", v.getId());
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
