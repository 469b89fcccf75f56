/*
 * Shows one roster member's form for adding, viewing or editing, plus footer buttons to invite,
 * set leave, resume or complete the member. The launch intent's "operate_type" and "member_data"
 * decide the mode and the member. Form fields arrive asynchronously through
 * RosterMemberDataListener for RosterMemberFragment. Each server request goes through
 * HRDataManager with a listener class that holds this activity, and several requests show a
 * loading indicator first. One BasicDialog is reused for the invite, delete and leave prompts, and
 * operation permissions decide which actions are offered.
 */
package com.dalrinor.hr.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.core.utils.dialog.BasicDialog;
import com.dalrinor.form.controller.activity.FormResultCallActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.controller.fragment.RosterMemberFragment;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.database.entity.DBRosterEntity;
import com.dalrinor.permission.data.PermissionDataManager;

import java.util.HashMap;

import app.log.LogUtil2;

/**
 * 人事档案详情界面
 */
public class RosterMemberActivity extends FormResultCallActivity implements View.OnClickListener,
        RosterMemberFragment.OnDeleteMemberClickListener {
    /**
     * True only when "operate_type" equals 1. Any other value, or a missing one (default -1),
     * opens an existing member.
     */
    boolean addMode;  // 添加/修改
    /**
     * Stays null when the permission for the right-hand action is not granted.
     */
    TextView rightActionText;
    RosterMemberFragment memberFragment = new RosterMemberFragment();
    DBRosterEntity member;
    /**
     * Shared by the invite, delete and leave prompts. Each show replaces the content text and both
     * button listeners.
     */
    BasicDialog dialog;

    // 底部按钮
    LinearLayout lyFooter;
    Button btnInvite;
    Button btnLeave;
    Button btnReplenish;
    Button btnResume;

    /**
     * Copied from member.isOuter() at start; false when there is no member.
     */
    boolean outer;

    private void initFragment() {
        getSupportFragmentManager().beginTransaction().add(
                R.id.container_roster_member, memberFragment).commit();

        Bundle bundle = new Bundle();
        // Asks for the delete control only when a member is loaded and is not outer.
        bundle.putBoolean("delete_view_show", member != null && !member.isOuter());
        memberFragment.setArguments(bundle);
        memberFragment.setOnDeleteMemberClickListener(this);
    }

    private void loadFormFields() {
        // The field definitions load asynchronously and are delivered to RosterMemberDataListener,
        // which holds this activity.
        HRDataManager.getInstance().fetchRosterField(51, new RosterMemberDataListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roster_member);
        // Binding must happen before initOperateMode, because updateFooterVisibility reads
        // lyFooter and the footer buttons.
        ButterKnife.bind(this);
        initOperateMode();
        initFragment();
        loadFormFields();
        // These checks run after updateFooterVisibility, so a missing permission hides the leave
        // or resume button even when the member's state had shown it.
        if ( PermissionDataManager.getInstance().hasOperationPermissionForId(7233L) !=
                PermissionDataManager.sPermissionAllow ){
            btnLeave.setVisibility(View.GONE);
        }
        if ( PermissionDataManager.getInstance().hasOperationPermissionForId(7234L) !=
                PermissionDataManager.sPermissionAllow ){
            btnResume.setVisibility(View.GONE);
        }
    }

    private void initOperateMode(){
        addMode = getIntent().getIntExtra("operate_type", -1) == 1;
        member = (DBRosterEntity) getIntent().getSerializableExtra("member_data");
        outer = member !=null && member.isOuter();
        updateFooterVisibility();
        // When viewing, the title is the member's username. With no member and not in add mode, it
        // is empty.
        setTitle(addMode ? "添加员工" : member != null ? member.getUsername() : "");
        String actionText = addMode ? "保存" : "编辑";
        // Adding and editing are gated by different operation permissions. Without the matching
        // one, no right-hand action is added.
        if(addMode){
            if( PermissionDataManager.getInstance().hasOperationPermissionForId(7006L) == PermissionDataManager
                    .sPermissionAllow) {
                rightActionText = addRightItemText(actionText, this);
            }
        }else {
            if( PermissionDataManager.getInstance().hasOperationPermissionForId(7009L) == PermissionDataManager
                    .sPermissionAllow) {
                rightActionText = addRightItemText(actionText, this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // In add mode the right action label is "保存", so a click submits straight away.
        if (addMode) {
            LogUtil2.logWarning(" 提交 信息 ");
            submitForm();
            return;
        }

        // When viewing, the label doubles as the state. For example, "编辑" becomes "保存" and
        // mEditable turns true; the next click, now on "保存", calls submitForm.
        if(rightActionText.getText().toString().equals("编辑")){
            rightActionText.setText("保存");
            lyFooter.setVisibility(View.GONE);
            memberFragment.mEditable = true;
            if (outer) {
                memberFragment.setDeleteVisible(false);
            }
        }else{
            submitForm();
        }
        // Runs after either branch, including a submit that stopped early.
        memberFragment.reloadFormView();
    }

    // 删除员工
    final void deleteMember() {
        // Requires member to be non-null, because its id is read directly.
        showLoading();
        HRDataManager.getInstance().deleteRosterMember(member.getId(),
                new RosterMemberRemoveListener(this));
    }

    // 提交信息
    private void submitForm() {
        // 入职时间 不能小于 出生日期

        if ( ! isHireDateValid() ) {
            ToastUtils.showToast("入职日期不能小于出生日期");
            return;
        }

        // A true result from verifyCurrentValue stops the submit before the loading indicator is
        // shown.
        if ( memberFragment.verifyCurrentValue() ) {
            return;
        }

        HashMap<String, Object> data = (HashMap<String, Object>) memberFragment.fetchCurrentValues();
        showLoading();
        if (addMode) {
            HRDataManager.getInstance().addRosterMember(data,
                    new RosterMemberAddListener(this));
        } else {
            // Without a member there is no id to update, so no request is sent.
            if (member == null) return;
            HRDataManager.getInstance().updateRosterMember(member.getId(), data,
                    new RosterEditResultListener(this));
        }
    }

    /**
     * Returns false only when both "birthday" and "hire_date" are positive and the "birthday"
     * value is at or above the "hire_date" value. For example, birthday 900 and hire_date 500 give
     * false, while a birthday of 0 skips the comparison and gives true. Any exception, such as a
     * value that cannot be cast to long, also gives true.
     */
    private boolean isHireDateValid() {
        try {
            long dateValue = (long) memberFragment.valueForIdentifier("birthday");
            long birthValue = (long) memberFragment.valueForIdentifier("hire_date");
            LogUtil2.logWarning(" dateValue  -> " + dateValue);
            LogUtil2.logWarning(" birthValue -> " + birthValue );
            if ((dateValue > 0 && birthValue > 0)
                    && dateValue >= birthValue) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 离职
     */
    final void setLeaved() {
        // Passes 1 to changeRosterMemberStatus, whereas onBtnResumeClick passes 2 with a different
        // listener. Requires member to be non-null.
        showLoading();
        HRDataManager.getInstance().changeRosterMemberStatus(member.getId(),
                1, new RosterMemberResultListener(this));
    }

    final void showInviteDialog(DBRosterEntity entity) {
        if (dialog == null)
            dialog = new BasicDialog(RosterMemberActivity.this);
        // The prompt text ends with the full company name taken from string resources.
        dialog.setContent(" 是否邀请加入" + getResources().getString(R.string.company_name_full));
        // The confirm listener is built with the passed entity rather than the member field.
        dialog.setBtnText("不邀请", "邀请").setOnBtnClickListener(new RosterMemberDialogListener(this),
                new RosterDeleteClickListener(this, entity));
        dialog.show();
    }

    /**
     * 补充资料按钮点击
     */
    void onBtnReplenishClick() {
        LogUtil2.logWarning(" 补充资料  ");
        if ( member == null ) {
            return;
        }
        // Unlike the leave and resume actions, this request shows no loading indicator.
        HRDataManager.getInstance().rosterMemberComplete(member.getId(), new RosterMemberInviteResultListener(this));
    }

    /**
     * 邀请账号 按钮点击
     */
    void onBtnInviteClick() {
        // Uses the member field; when it is null, inviteMember returns without doing anything.
        inviteMember(member);
    }


    final void inviteMember(DBRosterEntity entity) {
        LogUtil2.logWarning(" 邀请注册 ");
        if (entity == null) {
            return;
        }
        // Username, email and mobile are checked in that order, and only the first empty one is
        // reported.
        if (TextUtils.isEmpty(entity.getUsername())) {
            ToastUtils.showToast("用户名不能为空");
            return;
        }
        if (TextUtils.isEmpty(entity.getEmail())) {
            ToastUtils.showToast("邮箱地址不能为空");
            return;
        }
        if (TextUtils.isEmpty(entity.getMobile())) {
            ToastUtils.showToast("手机号不能为空");
            return;
        }
        HRDataManager.getInstance().rosterForInvite(entity.getUsername(), entity.getMobile(),
                entity.getEmail(), new RosterMemberInviteSentListener(this));
    }

    /**
     * 复职按钮点击
     */
    void onBtnResumeClick() {
        LogUtil2.logWarning(" 复职 ");
        showLoading();
        // Requires member to be non-null.
        HRDataManager.getInstance().changeRosterMemberStatus(member.getId(),
                2, new RosterMemberResultListener2(this));
    }

    void onBtnLeaveClick() {
        LogUtil2.logWarning(" 设为离职 ");
        showLeaveDialog();
    }

    /**
     * With no member, the whole footer is hidden. An outer member who has left shows resume and
     * invite; an outer member who has not left shows invite and leave. Any other member hides the
     * footer. Buttons not set here keep the visibility they already had.
     */
    private void updateFooterVisibility(){
        if( member == null ){
            lyFooter.setVisibility(View.GONE);
            return;
        }
        if(member.isOuter()) {
            if (member.isLeaved()) {
                btnResume.setVisibility(View.VISIBLE);
                btnInvite.setVisibility(View.VISIBLE);
            } else {
                btnInvite.setVisibility(View.VISIBLE);
                btnLeave.setVisibility(View.VISIBLE);
            }
        }else{
            lyFooter.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickDelete() {
        LogUtil2.logWarning(" 点击删除");
        // Without a loaded member the delete prompt is not shown.
        if ( member == null ){
            return;
        }
        showDeleteDialog();
    }

    private void showDeleteDialog() {
        if (dialog == null) {
            dialog = new BasicDialog(RosterMemberActivity.this);
        }
        dialog.setContent("确认删除");
        // Reuses the shared dialog and replaces any listeners a previous prompt set.
        dialog.setBtnText("取消", "确认").setOnBtnClickListener(new RosterDismissDialogListener(this),
                new RosterDismissReloadListener(this));
        dialog.show();
    }

    private void showLeaveDialog() {
        if (dialog == null) {
            dialog = new BasicDialog(RosterMemberActivity.this);
        }
        dialog.setContent("设为离职");
        dialog.setBtnText("取消", "确认").setOnBtnClickListener(new RosterMemberDismissClickListener(this),
                new RosterMemberDialogClickListener(this));
        dialog.show();
    }

    /**
     * Passing 1 as type opens add mode. Any other value opens view mode, where with no member the
     * title is empty and the footer is hidden.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, RosterMemberActivity.class);
        intent.putExtra("operate_type", type);
        context.startActivity(intent);
    }

    public static void startWithMember(Context context, int type, DBRosterEntity member) {
        Intent intent = new Intent(context, RosterMemberActivity.class);
        intent.putExtra("operate_type", type);
        // The entity travels as a Serializable extra and is read back in initOperateMode.
        intent.putExtra("member_data", member);
        context.startActivity(intent);
    }
}
