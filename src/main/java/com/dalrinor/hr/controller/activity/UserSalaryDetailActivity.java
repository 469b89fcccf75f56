/*
 * Shows one employee's salary slip and carries out the actions on it. Launch extras give the
 * salary id, the detail id and the edit flag. A password fragment or the detail fragment fills one
 * container, and each onSecurityPwd call can switch between them. Footer-bar callbacks from the
 * detail fragment become HRDataManager requests, dialogs or chat, and each completes through a
 * listener class that holds this activity. The activity registers with HRDataManager in onCreate
 * and unregisters in onDestroy.
 */
package com.dalrinor.hr.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.R;
import com.dalrinor.core.utils.KeyboardUtils;
import com.dalrinor.core.utils.dialog.BasicDialog;
import com.dalrinor.core.utils.dialog.HRRemindDialog;
import com.dalrinor.form.controller.activity.FormResultCallActivity;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.hr.constant.HRInterface;
import com.dalrinor.hr.controller.fragment.InputPasswordFragment;
import com.dalrinor.hr.controller.fragment.UserSalaryDetailFragment;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.bean.SalaryDetail;
import com.dalrinor.hr.utils.HRPrefs;
import com.dalrinor.hr.utils.HRUserHelper;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;

import app.log.LogUtil2;

import java.util.ArrayList;
import java.util.List;

public class UserSalaryDetailActivity extends FormResultCallActivity
        implements UserSalaryDetailFragment.OnFooterBarClickListener, HRInterface.OnSecuritySuccessListener, HRInterface.OnUserSalaryDetailModifyListener {

    /**
     * These extra keys must match the ones read in initIntent.
     */
    public static void start(Context from, long salaryId, long salaryDetailID, Boolean canEdit) {
        Intent intent = new Intent(from, UserSalaryDetailActivity.class);
        intent.putExtra("SALARY_DETAIL_ID", salaryDetailID);
        intent.putExtra("SALARY_ID", salaryId);
        intent.putExtra("CAN_EDIT", canEdit);
        from.startActivity(intent);
    }

    FrameLayout flContainer;
    UserSalaryDetailFragment salaryFragment;

    InputPasswordFragment passwordFragment;

    FragmentManager fragmentManager;

    /**
     * Read once in onCreate; onSecurityPwd reads a fresh value instead of using this field.
     */
    boolean needPwd;

    /**
     * Passed to the detail fragment as its edit-mode argument.
     */
    boolean canEdit;

    LinearLayout lyRevoked;
    ImageView ivIcon;
    TextView tvMsg;
    BasicDialog deleteDialog;
    BasicDialog revokeDialog;
    BasicDialog messageDialog;

    /**
     * Null unless addEditItem ran with the permission granted, hence the null checks before its
     * visibility changes.
     */
    private TextView editButton;
    private List<FormFieldModel> formFields = new ArrayList<>();
    Long salaryDetailId;
    Long salaryId;
    /**
     * Never assigned in this class, so it is null until another class sets it. isUidMissing and
     * showRemindDialog check for null, while updateStatus, onLogClicked and onQuestion dereference
     * it directly.
     */
    SalaryDetail salaryDetail;
    HRRemindDialog remindDialog;

    @Override
    public void onConfirm() {
        // Each HRDataManager action takes a list of detail ids, so the single id is wrapped.
        // Unlike onResend, no loading indicator is shown here.
        HRDataManager.getInstance().confirmSalary(salaryId, buildIdList(salaryDetailId), new SalaryConfirmResultListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hr_wages_detail);
        ButterKnife.bind(this);
        HRDataManager.getInstance().register(this);
        needPwd = HRDataManager.getInstance().isNeedPwd();
        // initIntent must run before initView, because showing the detail fragment starts the load
        // that uses salaryId and salaryDetailId.
        initIntent();
        initView();
    }

    @Override
    public void onDelete() {
        String str = "确定删除薪资详情?";
        // A new confirm listener is made on each call, but showDeleteDialog binds buttons only
        // when it first builds the dialog.
        showDeleteDialog(str, new UserSalaryDeleteConfirmListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HRDataManager.getInstance().unregister(this);
    }

    @Override
    public void onLogClicked(long salaryLogId) {
        UserSalaryLogActivity.start(this, salaryDetail.getSalaryId(), salaryLogId);
    }

    @Override
    public void onQuestion() {
        // Fetches the operator's user info first; the result listener decides what follows.
        HRUserHelper.getUserManager().getUserDataManager().getUserInfo(salaryDetail.getOperation_uid(), new SalaryOperatorCheckListener(this));
    }

    @Override
    public void onRemind() {
        HRDataManager.getInstance().notifySalary(salaryId, buildIdList(salaryDetailId), new UserSalaryReminderCallback(this));
    }

    @Override
    public void onResend() {
        showLoading();
        HRDataManager.getInstance().sendSalary(salaryId, buildIdList(salaryDetailId), true, new SalaryResendListener(this));
    }

    @Override
    public void onRevoke() {
        showRevokeDialog(new SalaryRevokeClickListener(this));
    }

    @Override
    public void onSecurityPwd() {
        // This local shadows the needPwd field, which keeps its onCreate value.
        boolean needPwd = HRDataManager.getInstance().isNeedPwd();
        showPasswordOrDetail(needPwd);
    }

    @Override
    public void onUserSalaryDetailModify() {
        LogUtil2.logWarning("修改成功 -->   ");
        // The fragment's values are cleared and its form rebuilt before the detail is fetched
        // again, so old values are not shown while the request runs.
        salaryFragment.removeAllValues();
        salaryFragment.reloadFormView();
        loadSalaryDetail();
    }

    final void addEditItem() {
        // Without this permission no edit button is created.
        if (HRPrefs.hasOperationPermission(7015L)) {
            editButton = addRightItemText("修改", new UserSalaryEditClickListener(this));
        }
    }

    private void initIntent() {
        // Missing extras default to 0.
        salaryId = getIntent().getLongExtra("SALARY_ID", 0L);
        salaryDetailId = getIntent().getLongExtra("SALARY_DETAIL_ID", 0L);
        canEdit = getIntent().getBooleanExtra("CAN_EDIT", false);
    }

    private void initView() {
        fragmentManager = getSupportFragmentManager();
        showPasswordOrDetail(needPwd);
    }

    private void loadSalaryDetail() {
        showLoading();
        HRDataManager.getInstance().getUserSalaryDetail(salaryId, salaryDetailId, new UserSalaryDetailListener(this));
    }

    final boolean isUidMissing() {
        // True only when a detail is loaded and its uid is 0; a null detail counts as not missing.
        return salaryDetail != null && salaryDetail.getUid() == 0L;
    }

    final void showRemindDialog() {
        // With the no-remind preference set, chat with the operator opens at once. Nothing happens
        // if no detail is loaded yet.
        if (HRPrefs.getPrefs().getBoolean("hr_salary_dialog_no_remind", false)) {
            if (salaryDetail != null) {
                ChatMessageActivity.startChat(this, String.valueOf(salaryDetail.getOperation_uid()), "");
            }
        } else {
            // Built once and reused; its confirm and no-remind listeners are bound at creation.
            if (remindDialog == null) {
                remindDialog = HRRemindDialog.createWith(this);
                remindDialog.setCancelOutside(true)
                        .setTitle("温馨提示")
                        .setContent("即将为你跳转到人事经理对话框,有任何疑问即可咨询")
                        .setOnClickConfirmed(new UserSalaryDetailChatClickListener(this))
                        .setOnClickNoRemind(new UserSalaryDetailRemindListener(this));
            }
            remindDialog.show();
        }
    }

    /**
     * Both fragments share one container, are created on first need, and afterwards are only shown
     * or hidden. The first creation of the detail fragment also sets its edit-mode argument and
     * starts the load, so later switches keep the loaded data.
     */
    public void showPasswordOrDetail(boolean isNeedPwd) {
        if (isNeedPwd) {
            if (passwordFragment == null) {
                passwordFragment = new InputPasswordFragment();
                fragmentManager.beginTransaction().add(R.id.fl_wages_container, passwordFragment).commit();
            } else {
                fragmentManager.beginTransaction().show(passwordFragment).commit();
            }
            // The detail fragment and the edit button are hidden only if the fragment is currently
            // visible.
            if (salaryFragment != null && salaryFragment.isVisible()) {
                fragmentManager.beginTransaction().hide(salaryFragment).commit();
                if (editButton != null) {
                    editButton.setVisibility(View.GONE);
                }
            }
        } else {
            if (salaryFragment == null) {
                salaryFragment = new UserSalaryDetailFragment();
                salaryFragment.setOnFooterBarClickListener(this);
                fragmentManager.beginTransaction().add(R.id.fl_wages_container, salaryFragment).commit();
                Bundle bundle = new Bundle();
                bundle.putBoolean("is.edit.mode", canEdit);
                salaryFragment.setArguments(bundle);
                loadSalaryDetail();
            } else {
                fragmentManager.beginTransaction().setTransition(4096).show(salaryFragment).commit();
                if (editButton != null) {
                    editButton.setVisibility(View.VISIBLE);
                }
            }
            if (passwordFragment != null && passwordFragment.isVisible()) {
                fragmentManager.beginTransaction().hide(passwordFragment).commit();
            }
        }
        // The title follows the mode, and the soft keyboard is hidden on every switch.
        setTitle(isNeedPwd ? "输入查询密码" : "薪资条详情");
        KeyboardUtils.hideSoftInput(this);
    }

    void updateStatus(int status) {
        // Needs both salaryDetail and salaryFragment to be set. The status is written to the model
        // and pushed to the fragment, and the footer bar follows it only when the detail has a
        // uid.
        salaryDetail.setStatus(status);
        salaryFragment.setDetailValues(salaryDetail);
        if (!isUidMissing()) {
            salaryFragment.updateFootBarVisibility(status);
        }
    }

    void showMessageDialog(String msg) {
        // Created with one button on first use; later calls only replace the text.
        if (messageDialog == null) {
            messageDialog = new BasicDialog(this);
            messageDialog.setBtnNum(1);
            messageDialog.setBtnText("确定")
                    .setOnBtnClickListener(new SalaryDismissDialogListener(this));
        }
        messageDialog.setContent(msg);
        messageDialog.show();
    }

    private void showRevokeDialog(OnBtnClickL confirm) {
        if (revokeDialog == null) {
            // Unlike the delete dialog, the content and both listeners are reset on every call, so
            // each call's confirm listener is the one used.
            revokeDialog = new BasicDialog(this);
        }
        revokeDialog.setContent("确定撤回");
        revokeDialog.setBtnText("取消", "确认")
                .setOnBtnClickListener(new UserSalaryDetailFirstDialogListener(this), confirm);
        revokeDialog.show();
    }

    private void showDeleteDialog(String msg, OnBtnClickL confirm) {
        // Buttons and listeners are bound only here, on first creation; later calls change just
        // the message.
        if (deleteDialog == null) {
            deleteDialog = new BasicDialog(this);
            deleteDialog.setBtnNum(2);
            deleteDialog.setBtnText("取消", "确定")
                    .setOnBtnClickListener(new UserSalaryDetailSecondDialogListener(this), confirm);
        }
        deleteDialog.setContent(msg);
        deleteDialog.show();
    }

    /**
     * For example, id 42 yields [42], the single-element list that the HRDataManager calls take.
     */
    private List<Long> buildIdList(long id) {
        List<Long> list = new ArrayList<>();
        list.add(id);
        return list;
    }
}
