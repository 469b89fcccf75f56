/*
 * Shows one fee record in a read-only form fragment, loads it by id and offers an action menu
 * built from its approval status, the viewer's ownership and two permission checks. onCreate
 * registers with the approval and fee data managers, reads the id and read-only flag from the
 * intent, sets up the fragment, requests the detail and builds the title. Callback and listener
 * helper classes in this package receive results and dialog clicks, and call back into
 * package-visible members such as fee, showAbandonDialog and abandonFee. Edit notifications reload
 * the detail, and configured approval data is submitted as an approval request for this fee.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.common.interfaces.NoRepeatClickListener;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.ui.fragment.FeeDetailFragment;
import com.dalrinor.crm2.sale.interfaces.notify.FeeChangeListener;
import com.dalrinor.crm2.sale.manager.dataManager.FeeDataManager;
import com.dalrinor.crm2.sale.model.bean.ApprovalCopyMan;
import com.dalrinor.crm2.sale.model.bean.ApprovalData;
import com.dalrinor.crm2.sale.model.bean.ApproveDataBean;
import com.dalrinor.crm2.sale.model.bean.FeeBean;
import com.dalrinor.crm2.sale.model.request.FeeApproveAddRequest;
import com.dalrinor.crm2.sale.utils.SalePermissionChecker;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.crm2.sale.view.dialog.ListDialogModel;
import com.dalrinor.form.controller.activity.FormTypeActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.model.FormRadioFieldModel;
import com.dalrinor.user.UserManager;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.TextAlterDialog;
import com.dalrinor.workspace.oa.controller.activity.ShenPiVerifyActivity;
import com.dalrinor.workspace.oa.impl.OnConfigApprovalDataListener;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeeDetailActivity extends FormTypeActivity implements OnConfigApprovalDataListener, FeeChangeListener {

    @Override
    protected FormFragment createFormFragment(){
        return new FeeDetailFragment();
    }

    /**
     * Request code that onActivityResult matches before it reads an approval result.
     */
    public static int REQUEST_APPROVE_CODE = 101;
    /**
     * Intent extra key; when the flag is true, refreshRightMenu returns before adding any menu.
     */
    public static String READ_ONLY_KEY = "READ_ONLY";


    /**
     * Recomputed on each refreshRightMenu call by comparing the current user id with the fee's
     * owner id.
     */
    private boolean isOwner = false;

    ArrayList<FormFieldModel> fieldModels = new ArrayList();

    /**
     * Filled from the "FEE_ID" extra, or -1 when the extra is absent.
     */
    long feeId;
    FeeBean fee;

    List<ListDialogModel> menuModels;
    CRMListDialog listDialog;
    FeeDetailFragment feeFragment;



    private boolean readOnly = false;


    /**
     * The title marks the reason as required; the entered text is handled by
     * FeeDetailDialogCallback, which gets both this activity and the dialog.
     */
    final void showAbandonDialog() {
        TextAlterDialog dialog = new TextAlterDialog(this);
        dialog.setTitle("作废原因(必填)");
        dialog.setMode(1);
        dialog.setCallBack(new FeeDetailDialogCallback(this, dialog));
        dialog.setMode(0);
        dialog.show();
    }

    /**
     * Asynchronous fetch by feeId; it runs from onCreate and again after every Edit change
     * notification.
     */
    protected void initData() {
        FeeDataManager.getInstance().getFeeDetail(feeId, new FeeDetailCallback(this));
    }

    protected void initFragment() {
        // The cast holds because createFormFragment returns a FeeDetailFragment; mEditable is
        // false, so the fragment only displays values.
        feeFragment = (FeeDetailFragment) getFormFragment();
        feeFragment.setModule(1);
        feeFragment.mEditable = false;
    }

    protected void initIntent() {
        feeId = getIntent().getLongExtra("FEE_ID", -1);
        readOnly = getIntent().getBooleanExtra(READ_ONLY_KEY, false);
    }

    protected void initTitle() {
        setTitle("费用详情");
        refreshRightMenu();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent or any other request code is ignored. Otherwise the JSON result is
        // parsed and its approve info and cc users are copied into approvalBean, which must
        // already be non-null here.
        if (data != null && requestCode == REQUEST_APPROVE_CODE) {
            // The verify activity returns its result as a JSON string, keyed by that activity's
            // class name.
            String approveResult = data.getStringExtra(ShenPiVerifyActivity.class.getName());
            Gson gson = new Gson();
            ApprovalDetailOrCreateBean approvalNoticeBean = gson.fromJson(approveResult, ApprovalDetailOrCreateBean.class);

            approvalBean.setApprove_info(approvalNoticeBean.getApprove_info());
            approvalBean.setCc_user(approvalNoticeBean.getCc_user());
        }
    }

    @Override
    public void onConfigApprovalDataForCRMListener(Integer formId, ApprovalData approvalData) {
        // Wraps the approver list and cc list in an ApproveDataBean, then submits them for this
        // fee through submitApproval.
        ApproveDataBean approveDataBean = new ApproveDataBean(approvalData.getApproveUser(), approvalData.getCcUser());
        submitApproval(approveDataBean.getApprove_user(), approveDataBean.getCc_user());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        // The order matters: registration comes first and onDestroy undoes it. initIntent sets
        // feeId and readOnly before initData and initTitle use them. initTitle's refreshRightMenu
        // adds nothing until fee has been set.
        register();
        initIntent();
        initFragment();
        initData();
        initTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregister();
    }

    @Override
    public void onFeeChange(Type type) {
        // Only Edit changes trigger a reload; other change types leave the screen unchanged.
        if (type == Type.Edit) {
            initData();
        }
    }

    /**
     * Receives the approve info and cc users copied in onActivityResult.
     */
    ApprovalDetailOrCreateBean approvalBean;

    protected void register() {
        ApprovalDataManager.getInstance().register(this);
        FeeDataManager.getInstance().register(this);
    }

    protected void unregister() {
        ApprovalDataManager.getInstance().unregister(this);
        FeeDataManager.getInstance().unregister(this);
    }

    /**
     * Removes the existing custom items before adding "更多" again, so repeated calls never show a
     * second entry. Example: status 3 and the viewer is the owner gives "作废报销", "重新发起" and "取消",
     * so the menu is shown. A non-owner with status 4 gets an empty list and no menu.
     */
    final void refreshRightMenu() {
        if (readOnly)
            return;

        if (fee != null) {
            getCustomItemsView().removeAllViews();
            isOwner = UserManager.getInstance().getUserId() == fee.getOwner_uid();
            menuModels = buildMenuItems(fee.getApprove_status(), isOwner);
            if (!ListUtils.isEmpty(menuModels)) {
                addRightItemText("更多", createMoreClickListener());
            }
        }
    }

    @NonNull
    private NoRepeatClickListener createMoreClickListener() {
        return new FeeDetailOperationClickListener(this);
    }

    /**
     * The dialog's left button uses FeeCancelListener and its right button uses
     * DeleteFeeConfirmListener.
     */
    protected void showDeleteDialog() {
        NormalDialog dialog = CommonUtils.showConfirmDialog(this, getString(R.string.text_delete_sure));
        dialog.isTitleShow(false);
        dialog.contentGravity(Gravity.CENTER);
        dialog.btnText(new String[]{"取消", "确定"});
        dialog.setOnBtnClickL(new OnBtnClickL[]{new FeeCancelListener(this, dialog), new DeleteFeeConfirmListener(this, dialog)});
    }

    /**
     * Cancel is handled by FeeDetailDialogButtonListener and confirm by FeeDeleteConfirmListener;
     * both get this activity and the dialog.
     */
    protected void showRevokeDialog() {
        NormalDialog dialog = CommonUtils.showConfirmDialog(this, "确定撤回报销？");
        dialog.contentGravity(Gravity.CENTER);
        dialog.isTitleShow(false);
        dialog.btnText(new String[]{"取消", "确定"});
        dialog.setOnBtnClickL(new OnBtnClickL[]{new FeeDetailDialogButtonListener(this, dialog), new FeeDeleteConfirmListener(this, dialog)});
    }

    /**
     * Callers choose readonly; true hides the action menu completely.
     */
    public static void start(Context context, long feeId, boolean readonly) {
        Intent intent = new Intent(context, FeeDetailActivity.class);
        intent.putExtra("FEE_ID", feeId);
        intent.putExtra(READ_ONLY_KEY, readonly);
        context.startActivity(intent);
    }

    /**
     * Maps each radio option's item id to its title for the fragment's fee type names; a repeated
     * item id keeps the last title.
     */
    protected void setRadioOptions(FormFieldModel model) {
        HashMap<String, String> options = new HashMap<>();
        List<FormRadioFieldModel> models = model.mRadios;
        for (int i = 0; i < models.size(); i++) {
            options.put(models.get(i).mItemId, models.get(i).mTitle);
        }
        feeFragment.setFeeTypeNames(options);
    }

    protected void abandonFee(long id, String reason) {
        FeeDataManager.getInstance().voidFeeApprove(id, reason, new FeeVoidApprovalCallback(this));
    }

    /**
     * Builds an approval request for the current feeId with the given approver ids and cc users;
     * FeeAddApprovalCallback handles the response.
     */
    private void submitApproval(List<Long> owners, List<ApprovalCopyMan> excutors) {
        FeeApproveAddRequest approveAddRequest = new FeeApproveAddRequest();
        approveAddRequest.setId(feeId);
        approveAddRequest.setApprove_user(owners);
        approveAddRequest.setCc_user(excutors);
        FeeDataManager.getInstance().addFeeApprove(approveAddRequest, new FeeAddApprovalCallback(this));
    }

    private List<ListDialogModel> buildMenuItems(int status, boolean isOwner) {
        // The two permission lookups gate the edit and delete entries; every other entry depends
        // only on status and ownership.
        boolean canEdit = SalePermissionChecker.hasPermissionForId(7303L);
        boolean canDelete = SalePermissionChecker.hasPermissionForId(7304L);
        List<ListDialogModel> models = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Status values other than 0–5 and 7 (for example 6) match no case and produce an empty
        // list. Example: status 0 with both permissions, viewed by the owner, gives "编辑", "删除",
        // "提交报销", then "取消".
        switch (status) {
            case 1:
            case 2:
                if (isOwner) {
                    titles.add("撤回报销");
                    titles.add("作废报销");
                }
                break;
            case 3:
                if (isOwner) {
                    titles.add("作废报销");
                    titles.add("重新发起");
                }
                break;
            case 4:
                if (isOwner) {
                    titles.add("作废报销");
                }
                break;
            case 7:
                if (canDelete) {
                    titles.add("删除");
                }
                if (isOwner) {
                    titles.add("重新发起");
                }
                break;
            case 5:
            case 0:
                if (canEdit) {
                    titles.add("编辑");
                }
                if (canDelete) {
                    titles.add("删除");
                }
                if (isOwner) {
                    titles.add("提交报销");
                }
                break;
        }
        // "取消" is appended only when at least one action exists, so an empty result stays empty
        // and refreshRightMenu shows no menu.
        if (!ListUtils.isEmpty(titles)) {
            titles.add("取消");
        }
        // "删除" is drawn in red_light and every other entry in black; the last constructor flag is
        // true only for the final entry, which is "取消" whenever the list is non-empty.
        for (int i = 0; i < titles.size(); i++) {
            if (titles.get(i).equals("删除")) {
                models.add(new ListDialogModel(titles.get(i), R.color.red_light, 15, false, i == titles.size() - 1));
            } else {
                models.add(new ListDialogModel(titles.get(i), R.color.black, 15, false, i == titles.size() - 1));
            }
        }
        return models;
    }

}
