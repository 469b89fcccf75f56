/*
 * Entry menu for seven staff data screens. onCreate inflates the layout, binds the row views
 * through ButterKnife, sets a title and routes every row's clicks to onClick. It then hides each
 * row whose operation permission is not granted. onClick maps the tapped row id to a target
 * activity and a stage id, looks up that stage's name and passes it to the new screen as its
 * title.
 */
package com.dalrinor.workspace.datacenter.activity.BrainMan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.customstage.manager.CustomStageManager;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.permission.data.PermissionDataManager;

public class BrainManMainActivity extends BasicBarActivity implements View.OnClickListener{
    /**
     * The row and divider fields are assigned by the generated view binding during
     * ButterKnife.bind and cleared again by its unbind; they are null before binding.
     */
    RelativeLayout rlBrainManBzDalrinor;
    RelativeLayout rlBrainManExcellentEmployee;
    RelativeLayout rlBrainManRecruit;
    RelativeLayout rlBrainManResigningEmployee;
    RelativeLayout rlBrainManTeam;
    RelativeLayout rlBrainManTree;
    RelativeLayout rlDataWorkRest;
    View viewLine1;
    View viewLine2;
    View viewLine3;
    View viewLine4;
    View viewLine5;
    View viewLine6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brain_man_main);
        // Must follow setContentView so the binding can find these ids, and must precede
        // hidePermissionRestrictedViews, which dereferences the bound fields.
        ButterKnife.bind(this);

        // The title falls back to the stage name of the staff-management stage only when
        // getDefaultTitle() returns empty; otherwise the existing title is kept.
        int manageStaffId = getResources().getInteger(R.integer.sStage_id_manage_staff);
        String title = CustomStageManager.getInstance().getSecondaryManager().getNameById(Long.valueOf((long) manageStaffId));
        if (TextUtils.isEmpty(getDefaultTitle())) {
            setTitle(title);
        }

        // Every row shares this activity as its listener, and onClick tells them apart by view id.
        findViewById(R.id.rl_brain_man_excellent_employee).setOnClickListener(this);
        findViewById(R.id.rl_brain_man_resigning_employee).setOnClickListener(this);
        findViewById(R.id.rl_brain_man_team).setOnClickListener(this);
        findViewById(R.id.rl_brain_man_tree).setOnClickListener(this);
        findViewById(R.id.rl_brain_man_recruit).setOnClickListener(this);
        findViewById(R.id.rl_data_work_rest).setOnClickListener(this);
        findViewById(R.id.rl_brain_man_bz_dalrinor).setOnClickListener(this);

        hidePermissionRestrictedViews();
    }

    private void hidePermissionRestrictedViews()
    {
        // Each permission id controls one row and, for the first six, the divider paired with it.
        // Any result other than sPermissionAllow hides both; for example, if 7183 is not allowed,
        // the team row and viewLine3 become GONE.
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7181L) != PermissionDataManager.sPermissionAllow) {
            rlBrainManExcellentEmployee.setVisibility(View.GONE);
            viewLine1.setVisibility(View.GONE);
        }

        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7182L) != PermissionDataManager.sPermissionAllow) {
            rlBrainManResigningEmployee.setVisibility(View.GONE);
            viewLine2.setVisibility(View.GONE);
        }

        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7183L) != PermissionDataManager.sPermissionAllow) {
            rlBrainManTeam.setVisibility(View.GONE);
            viewLine3.setVisibility(View.GONE);
        }

        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7184L) != PermissionDataManager.sPermissionAllow) {
            rlBrainManTree.setVisibility(View.GONE);
            viewLine4.setVisibility(View.GONE);
        }

        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7185L) != PermissionDataManager.sPermissionAllow) {
            rlBrainManRecruit.setVisibility(View.GONE);
            viewLine5.setVisibility(View.GONE);
        }

        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7187L) != PermissionDataManager.sPermissionAllow) {
            rlDataWorkRest.setVisibility(View.GONE);
            viewLine6.setVisibility(View.GONE);
        }

        // This last row has no paired divider, so only the row itself is hidden.
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7188L) != PermissionDataManager.sPermissionAllow) {
            rlBrainManBzDalrinor.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // intentCls stays null for an id not in the switch, and that skips navigation entirely.
        Class intentCls = null;
        // getInteger returns an int, which widens into this long for the stage-name lookup below.
        long stageId = 0;
        switch (view.getId()) {
            case R.id.rl_brain_man_excellent_employee:
                stageId = getResources().getInteger(R.integer.sStage_id_manage_staff_perfect);
                intentCls = ExcellentEmployeeActivity.class;
                break;
            case R.id.rl_brain_man_resigning_employee:
                stageId = getResources().getInteger(R.integer.sStage_id_manage_staff_leave);
                intentCls = ResigningEmployeeActivity.class;
                break;
            case R.id.rl_brain_man_team:
                stageId = getResources().getInteger(R.integer.sStage_id_datecenter_manage_staff_team);
                intentCls = TeamQuantityActivity.class;
                break;
            case R.id.rl_brain_man_tree:
                stageId = getResources().getInteger(R.integer.sStage_id_datecenter_manage_staff_department);
                intentCls = OrgQuantityActivity.class;
                break;
            case R.id.rl_brain_man_recruit:
                stageId = getResources().getInteger(R.integer.sStage_id_manage_staff_invite);
                intentCls = RecruitActivity.class;
                break;
            case R.id.rl_data_work_rest:
                stageId = getResources().getInteger(R.integer.sStage_id_manage_staff_offduty);
                intentCls = BizWorkRestActivity.class;
                break;
            case R.id.rl_brain_man_bz_dalrinor:
                stageId = getResources().getInteger(R.integer.sStage_id_manage_staff_whistle);
                intentCls = BizDalrinorActivity.class;
                break;
        }
        if (null != intentCls) {
            Intent intent = new Intent(BrainManMainActivity.this, intentCls);
            // The launched screen's title is the stage name for the tapped row's stage id, passed
            // under sIntentTitleKey.
            String title = CustomStageManager.getInstance().getSecondaryManager().getNameById(Long.valueOf(stageId));
            intent.putExtra(BasicBarActivity.sIntentTitleKey, title);
            startActivity(intent);
        }
    }
}
