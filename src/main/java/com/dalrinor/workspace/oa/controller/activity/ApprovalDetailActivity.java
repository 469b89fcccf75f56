/*
 * Shows one approval's detail and works out which actions the current user may take on it.
 * initIntent reads sourceType, fromType, fromCrmOrder and the hide flags from the intent, and
 * onCreate either fetches the detail by childId through ApprovalDataManager or shows a hint. The
 * refreshViews override reads the form's delete permission from the local form table, then
 * refreshStatusUi sets up the bottom bar from the status, the current user's role and sourceType.
 * Along the way it collects labels into operationItems, which the top-right menu lists. With
 * sourceType 3 the page becomes a submit-or-go-back screen, and submitApproval then sends the data
 * to CRM, creates a new approval or changes an existing one.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.dalrinor.R;
import com.dalrinor.common.db.bean.DBForm;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.ApprovalCopyMan;
import com.dalrinor.crm2.sale.model.bean.ApprovalData;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.dalrinor.contact.bean.UserInfoSelected;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.oa.ApprovalManager;
import com.dalrinor.workspace.oa.impl.NotifyToApprovalListener;
import com.dalrinor.workspace.oa.impl.OnApprovalCreateCompleteListener;
import com.dalrinor.workspace.oa.impl.OnApprovalIncrementCompleteListener;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.workspace.oa.model.bean.ApprovalStatusENum;
import com.dalrinor.workspace.oa.model.request.ApprovalChangeRequestModel;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * desc 审批详情 -> 与 {@link ApprovalDetailViewActivity} 有重叠部分的控件，上移至其面处理
 * * <p>
 * 整体流程：通过类型辨别数据来源，通过 childid 获取数据，刷新数据并展现
 */

public class ApprovalDetailActivity extends ApprovalDetailViewActivity implements View.OnClickListener, OnApprovalIncrementCompleteListener, OnApprovalCreateCompleteListener, NotifyToApprovalListener
{
    String operationText;
    String operationRemark;
    private boolean hideRightMenu;
    /**
     * Labels offered in the top-right action sheet. addOperation only appends labels that are not
     * already present, and the list is cleared only in the edit branch of updateTitle.
     */
    private List<String> operationItems = new ArrayList<>();
    private int fromType = 0;//0从新建审批进入；1重新编辑审批进入
    /**
     * Read from the intent with a default of -1, meaning the page was not opened from a CRM order.
     * Both getDetailTitle and submitApproval branch on that value.
     */
    private int fromCrmOrder;//intent 默认值是-1，从crm进入要赋一下值
    private boolean hideHeadView = false;//是否隐藏头部信息view
    private boolean hideBottomView = false;//是否隐藏底部操作栏view
    /**
     * Stays false unless refreshViews finds a local form row whose can_delete is 1. It gates the
     * "删除" menu entry for withdrawn and voided approvals, so refreshViews must set it before
     * refreshStatusUi runs.
     */
    private boolean canDelete = false;


    /**
     * Adds a label only if it is absent, so several branches or repeated refreshes can add "抄送"
     * without the menu listing it twice.
     */
    private void addOperation(String operation)
    {
        if (!operationItems.contains(operation)) operationItems.add(operation);
    }


    /**
     * Registers this activity with the approval data manager; removeRegister below undoes it.
     */
    @Override
    protected void addRegister()
    {
        ApprovalManager.getInstance().getDataManager().register(this);
    }

    @Override
    protected void removeRegister()
    {
        ApprovalManager.getInstance().getDataManager().unregister(this);
    }

    /**
     * Passes only childid, so initIntent falls back to sourceType -1, fromType 0 and fromCrmOrder
     * -1.
     */
    public static void startDetail(Context context, long childId)
    {
        Intent intent = new Intent(context, ApprovalDetailActivity.class);
        intent.putExtra("childid", childId);
        context.startActivity(intent);
    }

    /**
     * Also sets is_hide_right_menu. When true, updateTitle does not offer "编辑" or "复制" for an
     * approval that has not started yet.
     */
    public static void startDetailHideMenu(Context context, long childId, boolean hideRightMenu)
    {
        Intent intent = new Intent(context, ApprovalDetailActivity.class);
        intent.putExtra("childid", childId);
        intent.putExtra("is_hide_right_menu", hideRightMenu);
        context.startActivity(intent);
    }


    @Override
    protected void initIntent()
    {
        super.initIntent();
        // -1 means no source type was given, and the owner checks treat it like 0. Value 2 hides
        // the bottom bar. Value 3 switches to submit mode, with one tab and only the submit and
        // last-step buttons.
        sourceType = getIntent().getIntExtra("sourceType", -1);
        fromType = getIntent().getIntExtra("fromType", 0);
        fromCrmOrder = getIntent().getIntExtra("from_crm_order", -1);
        hideHeadView = getIntent().getBooleanExtra("isHideHeadView", false);
        hideBottomView = getIntent().getBooleanExtra("isHideBottomView", false);//底部操作栏
        hideRightMenu = getIntent().getBooleanExtra("is_hide_right_menu", false);
    }

    @Override
    protected void initView()
    {
        super.initView();
        // A hidden head also hides the void-reason, description and bottom layouts, although
        // refreshStatusUi can later show the void-reason layout again.
        if (hideHeadView)
        {
            headLayout.setVisibility(View.GONE);
            zuofeiReasonLayout.setVisibility(View.GONE);
            describeLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }
        submitView.setOnClickListener(this);
        lastStepView.setOnClickListener(this);

        // The retry listener names the method initData and passes the same childId and sourceType
        // that the initial load uses.
        emptyView.addExtraView(scrollView);
        //通过方法名 "initData" 加载数据
        emptyView.setRetryListener(this, "initData", childId, sourceType);
    }

    /**
     * markRead runs after the parent's preparation so that detailBean can be checked for an id and
     * read flag.
     */
    @Override
    protected void prepareFormData()
    {
        super.prepareFormData();
        markRead();
    }


    @Override
    protected void updateTitle()
    {
        super.updateTitle();
        // The menu icon is always added. refreshStatusUi removes it again when operationItems ends
        // up empty.
        addRightItemImageResource(R.drawable.file_more, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showOperationMenu();
            }
        });

        // detailBean can still be null here; then only the menu icon is added and operations
        // come later from refreshStatusUi.
        if (detailBean != null)
        {
            // Applies only when the current user started the approval and its form id is not one
            // of the special ids checked by isSpecialForm.
            if (detailBean.getUid().equals(ApprovalUtils.getUserId())
                    && !isSpecialForm(detailBean.getForm_id()))//非特显item的发起人：未开始可编辑、复制，已开始可复制
            {
                // For an approval that has not started, clear() drops any labels already collected
                // before adding "编辑" and "复制". This happens only when sourceType is 0 or -1 and
                // neither the head nor the right menu is hidden. For a started approval, "复制" is
                // added unless the page is in submit mode (sourceType 3).
                if (!ApprovalStatusENum.statusOf(String.valueOf(detailBean.getStatus())).isStarted())
                {
                    if ((sourceType == 0 || sourceType == -1) && !hideHeadView && !hideRightMenu)
                    {
                        operationItems.clear();
                        addOperation("编辑");
                        addOperation("复制");
                    }
                } else
                {
                    if (sourceType != 3) addOperation("复制");
                }
            }
        }
    }

    @Override
    protected void refreshViews()
    {//刷新界面的入口 sourceType=3时先加载formmodel
        // In submit mode the form model is requested first. Every mode then reads the delete
        // permission and refreshes the status UI, both only when detailBean is present.
        super.refreshViews();
        if (detailBean != null)
        {
            if (sourceType == 3)
            {//先加载formmodel
                loadFormByForm(detailBean.getForm_id());
            }
            //是否可删除
            Long formId = detailBean.getForm_id();
            // A form id of 0 or less skips the lookup, so canDelete keeps its earlier value.
            if (formId > 0)
            {
                DBForm dbForm = FormDataManager.getInstance().getFormByFormId(formId);
                if (dbForm != null && dbForm.getCan_delete() != null)
                {
                    canDelete = (dbForm.getCan_delete() == 1);
                }
            }
            //刷新顶部信息
            refreshStatusUi();
        }
    }


    /**
     * Dereferences detailBean without a null check, so callers must ensure it is set (refreshViews
     * does). The bar rules are checked in order: submit mode, hideBottomView, sourceType 2,
     * copy-only viewer, then the status switch.
     */
    private void refreshStatusUi()
    {

        ApprovalStatusENum eNum = ApprovalStatusENum.statusOf(String.valueOf(detailBean.getStatus()));
        // Submit mode leaves the result text untouched.
        if (sourceType != 3) knowResultView.setText(eNum.getNameByMain());

        if (sourceType == 3)
        {
            // Submit mode shows only the last-step and submit buttons and ends the loading state
            // here, because no status-based setup follows.
            detailBottomLayout.setVisibility(View.VISIBLE);
            lastStepView.setVisibility(View.VISIBLE);
            submitView.setVisibility(View.VISIBLE);
            addCopyView.setVisibility(View.GONE);
            deleteView.setVisibility(View.GONE);
            withdrawalView.setVisibility(View.GONE);
            agreeView.setVisibility(View.GONE);
            dismissLoading();
        } else if (hideBottomView)
        {
            detailBottomLayout.setVisibility(View.GONE);
        } else if (sourceType == 2)
        {//直接隐藏底部操作按钮
            detailBottomLayout.setVisibility(View.GONE);
        } else
        {//不是审批人、是抄送人且不是发起者时隐藏底部操作栏
            // A user who is only on the copy list, is not an approver and did not start the
            // approval gets no bottom bar.
            if (!isApprover() && isCopyUser() && !detailBean.getUid().equals(ApprovalUtils.getUserId()))
            {
                detailBottomLayout.setVisibility(View.GONE);
            } else
            {//不隐藏底部操作的，根据各种条件矫正数据
                detailBottomLayout.setVisibility(View.VISIBLE);
                // Each status branch sets button texts and visibility and may add menu labels. For
                // the owner with sourceType 0 or -1, the actions move into the top-right menu
                // through showCancelState.
                switch (eNum)
                {
                    //未开始
                    case NOSTART:
                        //发起者进入时隐藏底部操作栏，其他情况显示抄送、驳回、同意
                        if (detailBean.getUid().equals(ApprovalUtils.getUserId()) && (sourceType == 0 || sourceType == -1))
                        {
                            // The owner sees no bar for a not-yet-started approval. Withdraw stays
                            // possible, so "撤回" is added to the menu.
                            detailBottomLayout.setVisibility(View.GONE);
                            showCancelState(true);//上方撤回能操作
                        } else
                        {
                            showCopyActions();
                        }
                        break;
                    //进行中
                    case RUNNING:
                        if (detailBean.getUid().equals(ApprovalUtils.getUserId()) && (sourceType == 0 || sourceType == -1))
                        {
                            showCancelState(false);
                        } else
                        {//获取我的审批节点状态，判断我的处理结果，显示抄送、通过、驳回
                            // Walks the approver nodes in order. myStatus becomes the current
                            // user's node status, and lastStatus the status of the node just
                            // before it. For example, with nodes A then the current user,
                            // lastStatus is A's status. If the user is the first node, lastStatus
                            // stays 0, which is why the first node is checked separately below. If
                            // the user is not in the list, lastStatus ends as the last node's
                            // status.
                            int myStatus = 0;
                            int lastStatus = 0;
                            for (ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo info : detailBean.getApprove_info())
                            {
                                if (info.getUid().equals(ApprovalUtils.getUserId()))
                                {
                                    myStatus = info.getStatus();
                                    break;
                                }
                                lastStatus = info.getStatus();
                            }
                            // The user may act only when the previous node is complete or the user
                            // is the first approver; otherwise the bar is hidden. This relies on
                            // approve_info having at least one entry.
                            if (ApprovalStatusENum.COMPLETE.getCode().equals(String.valueOf(lastStatus))//上一节点已完成
                                    || detailBean.getApprove_info().get(0).getUid().equals(ApprovalUtils.getUserId()))//第一节点的审核人
                            {
                                // An untouched node gets live reject and agree buttons. Otherwise
                                // the user has already acted, and both buttons are disabled, with
                                // the done one reading "已驳回" or "已同意".
                                if (ApprovalStatusENum.NOSTART.getCode().equals(String.valueOf(myStatus)))
                                {//未开始
                                    showCopyActions();
                                } else
                                {//已审核
                                    withdrawalView.setText("抄送");
                                    addOperation("抄送");
                                    String rejectString = "驳回";
                                    String agreeString = "同意";
                                    if (ApprovalStatusENum.REJECT.getCode().equals(String.valueOf(myStatus)))
                                        rejectString = "已驳回";
                                    if (ApprovalStatusENum.COMPLETE.getCode().equals(String.valueOf(myStatus)))
                                        agreeString = "已同意";
                                    addCopyView.setText(rejectString);
                                    agreeView.setText(agreeString);

                                    // Greying and disabling both buttons shows the user's past
                                    // decision without letting them act again.
                                    addCopyView.setTextColor(getResources().getColor(R.color.text_gray));
                                    agreeView.setTextColor(getResources().getColor(R.color.text_gray));
                                    addCopyView.setEnabled(false);
                                    agreeView.setEnabled(false);
                                    agreeView.setBackgroundResource(R.color.white);

                                    withdrawalView.setVisibility(View.GONE);
                                    addCopyView.setVisibility(View.VISIBLE);
                                    agreeView.setVisibility(View.VISIBLE);
                                    transferView.setVisibility(View.GONE);
                                }
                            } else
                            {//其他情况隐藏底部操作栏
                                detailBottomLayout.setVisibility(View.GONE);
                            }
                        }
                        break;
                    //拒绝
                    case REJECT:
                        // REJECT and COMPLETE give the owner (sourceType 0 or -1) the menu actions
                        // with withdraw disabled. Everyone else gets disabled buttons: for REJECT
                        // the reject button reads "已驳回", for COMPLETE the agree button reads
                        // "已同意".
                        if (detailBean.getUid().equals(ApprovalUtils.getUserId()) && (sourceType == 0 || sourceType == -1))
                            showCancelState(false);//上方的撤回按钮不能操作
                        else
                            showRejectedState(true);
                        break;
                    //通过
                    case COMPLETE:
                        if (detailBean.getUid().equals(ApprovalUtils.getUserId()) && (sourceType == 0 || sourceType == -1))
                            showCancelState(false);
                        else
                            showRejectedState(false);
                        break;
                    //撤回
                    case CANCEL:
                        // A withdrawn approval shows a fixed disabled label. "删除" is offered only
                        // when the form allows deletion.
                        withdrawalView.setText("审批已撤回");
                        withdrawalView.setTextColor(getResources().getColor(R.color.text_gray));
                        withdrawalView.setEnabled(false);
                        withdrawalView.setVisibility(View.VISIBLE);
                        addCopyView.setVisibility(View.GONE);
                        agreeView.setVisibility(View.GONE);
                        transferView.setVisibility(View.GONE);
                        if (canDelete) addOperation("删除");
                        break;
                    //作废
                    case DELETE:
                        // A voided approval shows a disabled "审批已作废" label in place of all other
                        // buttons, with the same delete rule as CANCEL.
                        lineView.setVisibility(View.GONE);
                        addCopyView.setVisibility(View.GONE);
                        agreeView.setVisibility(View.GONE);
                        transferView.setVisibility(View.GONE);
                        withdrawalView.setVisibility(View.GONE);
                        deleteView.setVisibility(View.VISIBLE);
                        deleteView.setText("审批已作废");
                        deleteView.setTextColor(getResources().getColor(R.color.text_gray));
                        deleteView.setEnabled(false);
                        if (canDelete) addOperation("删除");
                        break;

                    default:
                        // Any status the switch does not handle hides the bar.
                        detailBottomLayout.setVisibility(View.GONE);
                        break;
                }
            }
        }

        //没有可操作项时移除右上角菜单
        if (ListUtils.isEmpty(operationItems)) getCustomItemsView().removeAllViews();
        //展示基础信息
        if (!TextUtils.isEmpty(detailBean.getUid()))
        {
            // Only an empty uid is skipped; a non-numeric uid makes Long.parseLong throw
            // NumberFormatException. Avatar, user info and departments are fetched with listeners
            // that update the head once they return.
            long id = Long.parseLong(detailBean.getUid());
            ApprovalUtils.displayUserAvatar(userIconView, id);
            UserManager userManager = UserManager.getInstance();
            userManager.getUserDataManager().getUserInfo(id, new ApprovalDetailUserListener(this));
            ApprovalUtils.getUserDepartmentsById(id, new ApprovalDetailDepartmentListener(this));
        }
        //申请时间
        if (detailBean.getInsert_time() > 0)
        {
            // A non-positive insert time leaves the time view as it was.
            String time = CommonUtils.formatDateTime(detailBean.getInsert_time());
            timeView.setText(time);
        }
        //刷新取消、已通过状态
        if (sourceType == 1)
        {
            // In sourceType 1 the stamp view is made visible, and only REJECT, COMPLETE and DELETE
            // give it a background here.
            resultStatusView.setVisibility(View.VISIBLE);

            if (String.valueOf(detailBean.getStatus()).equals(ApprovalStatusENum.REJECT.getCode()))//未通过
                resultStatusView.setBackgroundResource(R.drawable.approve_r);

            if (String.valueOf(detailBean.getStatus()).equals(ApprovalStatusENum.COMPLETE.getCode()))//已通过
                resultStatusView.setBackgroundResource(R.drawable.approve_p);

            if (String.valueOf(detailBean.getStatus()).equals(ApprovalStatusENum.DELETE.getCode()))//已作废
                resultStatusView.setBackgroundResource(R.drawable.cancellation);
        }

        //作废原因
        if (detailBean.getInvalid_reason() != null && !detailBean.getInvalid_reason().isEmpty())
        {
            // The reason layout is shown for a non-empty reason but never hidden by this method.
            zuofeiReasonLayout.setVisibility(View.VISIBLE);
            zuofeiReasonView.setText(detailBean.getInvalid_reason());
        }
    }


    private boolean isFormCodeSet(long formId)
    {
        // True only for form ids 3, 5, 6, 7, 8 and 26.
        return formId == 3
                || formId == 5 || formId == 6 || formId == 7
                || formId == 8 || formId == 26;
    }

    private boolean isFormCode36(long formId)
    {
        return formId == 36;
    }


    //是否属于特显item
    private boolean isSpecialForm(long formId)
    {
        // A special form never gets the owner's edit or copy entries in updateTitle.
        return isFormCodeSet(formId) || isFormCode36(formId);
    }

    final void showOperationMenu()
    {
        // An empty list shows a toast instead of an empty sheet.
        if (operationItems.size() == 0)
        {
            ToastUtils.showToast("暂无可操作项目");
            return;
        }

        // Copies the labels into an array, and the same array goes to the click listener, so a
        // tapped position maps to the label the dialog displayed.
        final String[] items = new String[operationItems.size()];
        for (int i = 0; i < operationItems.size(); i++) items[i] = operationItems.get(i);

        final ActionSheetDialog dialog = new ActionSheetDialog(this, items, null);
        dialog.title("请选择").titleTextSize_SP(16f).titleTextColor(Color.BLACK).show();

        dialog.setOnOperItemClickL(new ApprovalOperationItemClickListener(this, items, dialog));
    }


    /**
     * Returns true only when form_id is positive and the local form row exists with is_using equal
     * to 1. A missing row gives false.
     */
    final boolean isFormEnabled()
    {
        Long form_id = detailBean.getForm_id();
        DBForm dbForm;
        if (form_id > 0)
        {
            dbForm = FormDataManager.getInstance().getFormByFormId(form_id);
            if (dbForm != null && dbForm.getIs_using() == 1)
            {
                return true;
            }
        }
        return false;
    }


    final void showDetailHint()
    {
        if (detailBean != null)
        {
            ApprovalStatusENum approvalStatusENum = ApprovalStatusENum.statusOf(String.valueOf((detailBean.getStatus())));
            // A withdrawn approval is hidden behind a message for everyone except the user who
            // started it. A null detail shows the no-data message.
            if (!detailBean.getUid().equals(ApprovalUtils.getUserId()) && approvalStatusENum == ApprovalStatusENum.CANCEL)
            {
                emptyView.showMessage("该审批已被撤回!", R.drawable.no_approval);
            } else
            {
                emptyView.hide();
            }
        } else
        {
            emptyView.showMessage("没有数据!", R.drawable.no_approval);
        }
    }

    private void loadOrShowDetail()
    {
        // Submit mode neither loads nor shows a hint. Otherwise a missing detail is fetched by
        // childId, and an existing one goes straight to showDetailHint.
        if (sourceType != 3)
        {
            if (detailBean == null)
            {
                loadApprovalDetail(childId, sourceType);
            } else
            {
                showDetailHint();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the detail load uses the sourceType and childId that
        // initIntent read.
        loadOrShowDetail();
    }


    /**
     * For the owner, every bar button is set to GONE and the actions move into the menu. "撤回" is
     * added only when cancelEnabled is true, "作废" only when can_invalid is 1, and "抄送" always.
     * Disabled buttons are still greyed even though they are hidden.
     */
    private void showCancelState(Boolean cancelEnabled)
    {//发起者
        withdrawalView.setText("撤回");//撤回
        withdrawalView.setVisibility(View.GONE);//撤回
        withdrawalView.setEnabled(cancelEnabled);//撤回
        if (cancelEnabled) addOperation("撤回");
        else withdrawalView.setTextColor(getResources().getColor(R.color.text_gray));

        deleteView.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        if (detailBean.getCan_invalid() != 1)
        {//作废
            deleteView.setEnabled(false);
            deleteView.setTextColor(getResources().getColor(R.color.text_gray));
        } else
        {
            addOperation("作废");
        }
        addCopyView.setText("抄送");//抄送
        addCopyView.setVisibility(View.GONE);//抄送
        addOperation("抄送");
        agreeView.setVisibility(View.GONE);
        transferView.setVisibility(View.GONE);
    }


    /**
     * For non-owners of a finished approval. isRejected=true gives "已驳回" and "同意"; false gives
     * "驳回" and "已同意". Both stay disabled, and "抄送" goes to the menu.
     */
    private void showRejectedState(boolean isRejected)
    {//拒绝/通过--非发起者
        withdrawalView.setText("抄送");
        addOperation("抄送");
        addCopyView.setText(isRejected ? "已驳回" : "驳回");
        addCopyView.setEnabled(false);
        agreeView.setText(isRejected ? "同意" : "已同意");
        agreeView.setEnabled(false);
        addCopyView.setTextColor(getResources().getColor(R.color.text_gray));
        agreeView.setTextColor(getResources().getColor(R.color.white));
        agreeView.setBackgroundResource(R.color.text_gray);

        withdrawalView.setVisibility(View.GONE);
        addCopyView.setVisibility(View.VISIBLE);
        agreeView.setVisibility(View.VISIBLE);
    }


    /**
     * Live reject and agree buttons for an approver whose turn it is. bindCopyListener attaches
     * RejectClickListener to the reject button, and bindApproveListener attaches
     * AgreeClickListener to the agree button.
     */
    private void showCopyActions()
    {
        withdrawalView.setText("抄送");
        addCopyView.setText("驳回");
        agreeView.setText("同意");
        addOperation("抄送");

        bindCopyListener(addCopyView);
        bindApproveListener(agreeView);

        withdrawalView.setVisibility(View.GONE);
        addCopyView.setVisibility(View.VISIBLE);
        agreeView.setVisibility(View.VISIBLE);
        transferView.setVisibility(View.GONE);
    }

    private void bindCopyListener(View view)
    {
        view.setOnClickListener(new RejectClickListener(this));
    }


    private void bindApproveListener(View view)
    {
        view.setOnClickListener(new AgreeClickListener(this));
    }

    /**
     * Builds the copy-user picker. Copy entries the current user added become preselected. Entries
     * others added are shown disabled only when their type is 1, and are left out otherwise. For a
     * rejected, completed or voided approval, the user's own entries are disabled too, so no
     * existing entry can be changed. The chosen users go to AddCopyCheckedListener.
     */
    final void openCopyUserPicker()
    {
        UserOptions options = new UserOptions();
        List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> allCopyBeans = new ArrayList<>();
        allCopyBeans.clear();
        if (detailBean.getCc_user() != null && detailBean.getCc_user().size() > 0)
        {
            allCopyBeans.addAll(detailBean.getCc_user());
        }

        List<UserInfoSelected> selectableCopyBeans = new ArrayList<>();
        List<UserInfoSelected> showCopyBeans = new ArrayList<>();
        for (ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo sectionBean : allCopyBeans)
        {
            UserInfoSelected userInfoSelected = new UserInfoSelected();
            userInfoSelected.setType(sectionBean.getType());
            userInfoSelected.setId(String.valueOf(sectionBean.getId()));
            // action_uid records who added the entry, which decides whether the current user may
            // deselect it.
            if (sectionBean.getAction_uid().equals(ApprovalUtils.getUserId()))
            {
                //本人添加的抄送
                selectableCopyBeans.add(userInfoSelected);
            } else
            {
                //他人添加的抄送，类型为1时不可选
                if ((sectionBean.getType() == 1))
                {
                    showCopyBeans.add(userInfoSelected);
                }
            }
        }

        options.setCheckDept(true);
        //可选已有的抄送人
        List<UserItem> userItems = new ArrayList<>();
        for (UserInfoSelected si : selectableCopyBeans)
        {
            UserItem ui = new UserItem();
            ui.setId(si.getId());
            ui.setType(si.getType());
            userItems.add(ui);
        }
        options.setSelecteds(userItems);
        //disable抄送人
        List<UserItem> disableItems = new ArrayList<>();
        for (UserInfoSelected si : showCopyBeans)
        {
            UserItem ui = new UserItem();
            ui.setId(si.getId());
            ui.setType(si.getType());
            disableItems.add(ui);
        }
        // Rejected, completed and voided approvals lock the current user's own copy entries as
        // well.
        if (String.valueOf(detailBean.getStatus()).equals(ApprovalStatusENum.REJECT.getCode()) ||
                String.valueOf(detailBean.getStatus()).equals(ApprovalStatusENum.COMPLETE.getCode()) ||
                String.valueOf(detailBean.getStatus()).equals(ApprovalStatusENum.DELETE.getCode()))

            disableItems.addAll(userItems);
        options.setDisabled(disableItems);

        options.setTitle("添加抄送人");

        UserManager.getInstance().intentToChecked(ApprovalDetailActivity.this, options, new AddCopyCheckedListener(this));

    }



    private void markRead()
    {
        // Sends a read log only outside submit mode, for a loaded detail with a non-zero id that
        // is unread or was opened with the isNoRead extra, and only while readLogDisabled is
        // false. The log is keyed by childId, not detailBean's id.
        if (sourceType != 3 && detailBean != null && detailBean.getId() != 0
                && (detailBean.getIs_read() == 0 || getIntent().getBooleanExtra("isNoRead", false))
                && !readLogDisabled)
        {//未读或带 isNoRead 进入，且没有禁用已读标记
            ApprovalDataManager.getInstance().AddReadLog(childId, new ApprovalDetailFlagHttpCallback(this));
        }
    }


    /**
     * Package-private; when true, markRead sends nothing.
     */
    boolean readLogDisabled = false;


    @NonNull
    private String titleForType(int orderType)
    {
        switch (orderType)
        {
            case 1:
            case 11:
                return "回款确认";
            case 13:
                return "退款确认";
            case 2:
            case 12:
                return "开票确认";
            case 3:
                return "退款确认";
            case 4:
                return "退单确认";
            case 5:
            case 10:
                return "订单确认";
            default:
                return "";
        }
    }

    @Override
    protected String getDetailTitle()
    {
        // -1 keeps the parent's title; any other value, including unlisted ones, uses
        // titleForType.
        int orderType = fromCrmOrder;
        if (orderType == -1)
        {
            return super.getDetailTitle();
        } else
        {
            return titleForType(orderType);
        }
    }

    //设置tab的参数
    @Override
    protected Bundler createDetailBundler()
    {
        // Hands fromType and from_crm_order to the tab pages on top of the parent's arguments.
        Bundler args = super.createDetailBundler();
        args.putInt("fromType", fromType);
        args.putInt("from_crm_order", fromCrmOrder);
        return args;
    }

    //sourceType=3时 tab只有一个
    @Override
    protected void addPages(List<FragmentPagerItem> tabs)
    {
        // Submit mode keeps only the first tab. Index 2 is removed before index 1 so the second
        // removal still hits the intended tab; for tabs [a, b, c] this leaves [a]. Fewer than
        // three tabs are left unchanged.
        if (sourceType == 3 && tabs.size() >= 3)
        {
            tabs.remove(2);
            tabs.remove(1);
        }
        super.addPages(tabs);
    }

    private void loadFormByForm(long formId)
    {
        // The form model is requested asynchronously, and FlowExplainListener receives the result.
        FormManager.getInstance().getFormDataManager().getFormByFormId(Long.valueOf(formId), new FlowExplainListener(this));
    }

    @Override
    protected void showContent(View apiFallView)
    {
        super.showContent(apiFallView);
        // The tab strip stays hidden in submit mode, matching the single tab left by addPages.
        if (sourceType != 3)
        {
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onApprovalCreateComplete()
    {//回调里关闭当前页面
        // Closes the page when the create-complete callback arrives.
        finish();
    }

    @Override
    public void OnNotifyToApprovalListener()
    {//回调里关闭当前页面
        // Closes the page when the notify callback arrives.
        finish();
    }

    @Override
    public void onApprovalIncrementComplete()
    {
        // Reloads the detail with the same childId and sourceType after the increment callback.
        loadApprovalDetail(childId, sourceType);
    }


    private void loadApprovalDetail(final long childId, final int type)
    {
        // The parameters shadow the fields of the same name. ApprovalDetailHttpCallback handles
        // the response.
        ApprovalDataManager.getInstance().getApprovalDetail(childId, type, new ApprovalDetailHttpCallback(this));
    }

    /**
     * Click debounce state. A click is handled only when more than clickIntervalMs has passed
     * since the last handled click; ignored clicks do not move lastClickTime. With clicks at t,
     * t+800 and t+1200 ms, the second is dropped and the third is handled.
     */
    private long lastClickTime = 0;
    private final int clickIntervalMs = 1000;
    private final int defaultSourceType = 1;
    /**
     * Overwritten in initIntent, where -1 is the default when no extra is present.
     */
    int sourceType = 0;

    @Override
    public void onClick(View v)
    {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // lastClickTime starts at 0, so the first click always passes.
        if (currentTime - lastClickTime > clickIntervalMs)
        {
            lastClickTime = currentTime;
            switch (v.getId())
            {
                case R.id.tv_submit:
                    // Submit sends the data through submitApproval, and last step simply closes
                    // the page.
                    submitApproval();
                    break;

                case R.id.tv_last_step:
                    finish();
                    break;
            }
        }
    }

    private void submitApproval()
    {
        // fromType 0 creates or forwards an approval, and 1 changes an existing one. Any other
        // value does nothing.
        if (fromType == 0)
        {//新发起审批
            try
            {
                // From a CRM order nothing is sent from this page. Approver uids are parsed to
                // longs, copy users are reduced to id and type, and both are handed to
                // notifyApprovalDataToCRM without a loading state.
                if (fromCrmOrder != -1)
                {
                    ApprovalData data = new ApprovalData();
                    if (!detailBean.getApprove_info().isEmpty())
                    {
                        List<Long> ids = new ArrayList<>();
                        for (ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo approve : detailBean.getApprove_info())
                        {
                            ids.add(Long.parseLong(approve.getUid()));
                        }
                        data.setApproveUser(ids);
                    }
                    if (detailBean.getCc_user() != null && !detailBean.getCc_user().isEmpty())
                    {
                        List<ApprovalCopyMan> ccUser = new ArrayList<>();
                        for (ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo copy : detailBean.getCc_user())
                        {
                            ApprovalCopyMan man = new ApprovalCopyMan();
                            man.setId(copy.getId());
                            man.setType(copy.getType());
                            ccUser.add(man);
                        }
                        data.setCcUser(ccUser);
                    }

                    ApprovalDataManager.getInstance().notifyApprovalDataToCRM(fromCrmOrder, data);
                } else
                {
                    // Otherwise a new approval is created from detailBean's fields, and
                    // CreateSuccessCallback receives the result.
                    showLoading();
                    ApprovalDataManager.getInstance().sendCreateApproval(detailBean.getForm_id(), detailBean.getApprove_info(), detailBean.getExecutor_uids(), detailBean.getCc_user(),
                            detailBean.getFormdata(), detailBean.getUnion_id(), detailBean.getAction_time(), detailBean.getContent_relation(), new CreateSuccessCallback(this));
                }
            } catch (Exception e)
            {
                // Any exception thrown here, such as a non-numeric approver uid, ends loading and
                // shows a failure toast.
                e.printStackTrace();
                dismissLoading();
                ToastUtils.showToast("提交失败");
            }
        } else if (fromType == 1)
        {
            //重新编辑 走修改接口
            ApprovalChangeRequestModel model = new ApprovalChangeRequestModel();
            // For a changed approval, approvers are sent as uid strings, but only the copy entries
            // the current user added are included.
            model.setId(detailBean.getId());
            List<String> approveUser = new ArrayList<String>();
            if (detailBean.getApprove_info() != null && detailBean.getApprove_info().size() > 0)
            {
                for (ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo info : detailBean.getApprove_info())
                {
                    approveUser.add(info.getUid());
                }
            }
            List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> copyUser = new ArrayList<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo>();
            if (detailBean.getCc_user() != null && detailBean.getCc_user().size() > 0)
            {
                for (ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo info : detailBean.getCc_user())
                {
                    if (info.getAction_uid().equals(ApprovalUtils.getUserId()))
                    {
                        copyUser.add(info);
                    }
                }
            }
            model.setApprove_user(approveUser);
            model.setCc_user(copyUser);
            model.setExecutor(detailBean.getExecutor_uids());
            model.setFormdata(detailBean.getFormdata());
            model.setContent_relation(detailBean.getContent_relation());
            showLoading();
            // Loading stays on until ApprovalDetailUpdateCallback handles the response.
            ApprovalDataManager.getInstance().changeMyApproval(model, new ApprovalDetailUpdateCallback(this));
        }

    }

}
