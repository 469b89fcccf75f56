/*
 * Handles a choice in a candidate's operation sheet by mapping the chosen label to a process
 * number from 0 to 4 and starting the matching step. For numbers 0 and 1 it first asks for
 * confirmation in a NormalDialog, and the confirm handler sends the change. Number 2 opens
 * ProcessStatusChangeActivity for an interview, 3 looks up the candidate's position before opening
 * the employ screen, and 4 asks through a CheckBoxDialog. The sheet is dismissed afterwards
 * whatever was chosen.
 */
package com.dalrinor.hr.controller.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dalrinor.R;
import com.dalrinor.hr.controller.activity.ProcessStatusChangeActivity;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.bean.CandidateResponse;
import com.dalrinor.hr.view.CheckBoxDialog;
import com.dalrinor.utils.CommonUtils;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;

class CandidateOperationItemClickListener implements OnOperItemClickL {

    final CandidateListFragment fragment;
    final String[] items;
    final CandidateResponse.ListBean candidate;
    final ActionSheetDialog operationDialog;

    CandidateOperationItemClickListener(
            CandidateListFragment fragment,
            String[] items,
            CandidateResponse.ListBean candidate,
            ActionSheetDialog operationDialog
    ) {
        this.fragment = fragment;
        this.items = items;
        this.candidate = candidate;
        this.operationDialog = operationDialog;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Labels are matched as exact strings; any label not listed leaves process at -1, so the
        // only effect is that the sheet is dismissed.
        String item = items[position];
        int process = -1;
        switch (item) {
            case "转到新申请":
                process = 0;
                break;
            case "转到待沟通":
                process = 1;
                break;
            case "转到面试":
                process = 2;
                break;
            case "转到录用":
                process = 3;
                break;
            case "转到已入职":
                process = 4;
                break;
            default:
                break;
        }
        switch (process) {
            case 0: {
                NormalDialog dialog = CommonUtils.showMessageDialog(fragment.context, "确认" + item + "?");
                // Touching outside can't close the dialog, so the user must pick one of the two
                // buttons.
                dialog.setCanceledOnTouchOutside(false);
                // Listener order follows button order: the first button gets the cancel handler
                // and the second gets the confirm handler.
                dialog.btnText(new String[]{"取消", "确定"});
                dialog.setOnBtnClickL(new OnBtnClickL[]{
                        new CancelNewApplyClickListener(this, dialog),
                        new ConfirmNewApplyClickListener(this, dialog)
                });
                dialog.show();
            }
            break;
            case 1: {
                NormalDialog dialog = CommonUtils.showMessageDialog(fragment.context, "确认" + item + "?");
                dialog.setCanceledOnTouchOutside(false);
                dialog.btnText(new String[]{"取消", "确定"});
                dialog.setOnBtnClickL(new OnBtnClickL[]{
                        new CancelTalkClickListener(this, dialog),
                        new ConfirmTalkClickListener(this, dialog)
                });
                dialog.show();
            }
            break;
            case 2:
                ProcessStatusChangeActivity.startForCandidate(fragment.getContext(), candidate.getId(), ProcessStatusChangeActivity.Type.INTERVIEW);
                break;
            case 3: {
                //转到录用
                HRDataManager dataManager = HRDataManager.getInstance();
                // The position lookup is asynchronous; EmployStatusLaunchListener opens the employ
                // screen when it returns, so that screen can receive the position's department.
                dataManager.getPositionById(candidate.getPosition_id(), new EmployStatusLaunchListener(this));
            }
            break;
            case 4: {
                //转到已入职
                CheckBoxDialog checkBoxDialog = new CheckBoxDialog(fragment.context, "是否确认将该候选人转到已入职", "发送" + fragment.getResources().getString(R.string.company_name_simple) + "注册邀请链接");
                // The submit listener receives the checkbox state and decides from it whether to
                // send the registration invite.
                checkBoxDialog.setOnDialogSubmitListner(new InviteRegisterSubmitListener(this));
                checkBoxDialog.show();
            }
            break;
            default:
                break;
        }

        // Runs after every branch, including an unknown label, and doesn't wait for any dialog
        // opened above.
        operationDialog.dismiss();
    }
}
