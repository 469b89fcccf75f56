/*
 * Manages salary sheets in an expandable list. Sheets load only when the permission check for id
 * 7012 allows it. Loaded sheets are split into unsent and sent groups, each sorted with its own
 * SalaryTimeComparator mode, then joined unsent-first into salaryList, the list the adapter shows.
 * Tapping a sheet opens SalarySendActivity when it is unsent and SalaryMemberListActivity when it
 * is sent. Rename, send and delete each go through HRDataManager with a callback bound to this
 * activity. Change notifications received while registered trigger a full reload.
 */
package com.dalrinor.hr.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.core.utils.dialog.BasicDialog;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.hr.constant.HRInterface;
import com.dalrinor.hr.controller.adapter.SalaryManagerExpandAdapter;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.bean.ManagerSalary;
import com.dalrinor.hr.model.bean.ManagerSalarySub;
import com.dalrinor.hr.utils.SalaryTimeComparator;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.workspace.clouddisk.view.EditTextDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SalarySheetActivity extends BasicBarActivity implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnGroupExpandListener, SalaryManagerExpandAdapter.ExpandMenuOnClickListener, HRInterface.OnSalaryModifyListener, HRInterface.onUserSalaryDetailDeleteListener {

    ExpandableListView expandableListView;
    SalaryManagerExpandAdapter adapter;

    /**
     * The list shown by the adapter. loadSalaries and removeSalary rebuild it in place from the
     * two group lists.
     */
    List<ManagerSalary> salaryList = new ArrayList<>();
    private List<ManagerSalary> unsentList = new ArrayList<>();
    private List<ManagerSalary> sentList = new ArrayList<>();
    BasicDialog confirmDialog;
    private EditTextDialog renameDialog;


    /**
     * Without permission the method returns before loading, so the list stays as it was.
     */
    private void initData() {
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7012L) != PermissionDataManager.sPermissionAllow) {
            return;
        }
        showLoading();
        HRDataManager.getInstance().getManagerSalaryList(0, 0, new SalarySheetLoadListener(this));
    }

    @Override
    public void clickItem(ManagerSalary s) {
        if (!s.isSend()) {
            SalarySendActivity.start(this, s.getName(), s.getId());
        } else {
            SalaryMemberListActivity.start(this, s);
        }
    }

    @Override
    public void delSalary(ManagerSalary salary) {
        showDeleteConfirm(salary);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salary_sheet);
        ButterKnife.bind(this);
        setTitle("薪资条管理");
        adapter = new SalaryManagerExpandAdapter(this, salaryList);
        expandableListView.setAdapter(adapter);
        //去掉默认箭头 ，在selector里面去掉
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnGroupClickListener(this);
        expandableListView.setOnGroupExpandListener(this);
        adapter.setExpandMenuListener(this);
        HRDataManager.getInstance().register(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HRDataManager.getInstance().unregister(this);

    }

    /**
     * Returning true consumes the click, so sent sheets never expand and unsent ones expand
     * normally.
     */
    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long l) {
        if (salaryList.get(groupPosition).isSend()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * For example, expanding group 2 of 4 collapses groups 0, 1 and 3, so at most one group stays
     * open.
     */
    @Override
    public void onGroupExpand(int groupPosition) {
        //只展开一个
        for (int i = 0; i < salaryList.size(); i++) {
            if (groupPosition != i) {
                expandableListView.collapseGroup(i);
            }
        }
    }

    @Override
    public void onSalaryModify() {
        initData();
    }

    @Override
    public void onUserSalaryDetailDelete() {
        initData();
    }

    /**
     * A new dialog is made each time, pre-filled with the current name, so its submit listener
     * targets this sheet.
     */
    @Override
    public void reNameSalary(ManagerSalary salary) {
        renameDialog = new EditTextDialog(this, salary.getName());
        renameDialog.setOnDialogSubmitListener(new SalarySheetEditSubmitListener(this, salary));
        renameDialog.show();
    }

    @Override
    public void sendSalary(ManagerSalary salary) {
        showLoading();
        HRDataManager.getInstance().sendSalary(salary.getId(), null, true, new SalarySheetSendListener(this));
    }

    /**
     * The sheet is removed from both groups, since it sits in one of them. First-item flags are
     * then recomputed, so removing the first unsent sheet makes the next one first, and salaryList
     * is rebuilt in the same unsent-then-sent order.
     */
    final void removeSalary(ManagerSalary salary) {
        unsentList.remove(salary);
        sentList.remove(salary);
        updateFirstPositions(unsentList);
        updateFirstPositions(sentList);
        salaryList.clear();
        salaryList.addAll(unsentList);
        salaryList.addAll(sentList);
    }

    /**
     * The result goes to a SalarySheetDeleteCallback that carries the sheet.
     */
    final void deleteSalaryRemote(ManagerSalary salary) {
        showLoading();
        HRDataManager.getInstance().delSalary(salary.getId(), false, new SalarySheetDeleteCallback(this, salary));
    }

    final void applyRename(String resultName, ManagerSalary salary) {
        HRDataManager.getInstance().reNameSalary(salary.getId(), resultName, new SalarySheetRenameCallback(this,salary, resultName));
    }

    /**
     * For example, with A unsent, B sent and C unsent, the groups become [A, C] sorted with mode 1
     * and [B] sorted with mode 2. salaryList becomes [A, C, B] in sorted order, with the head of
     * each group flagged as first.
     */
    void loadSalaries(List<ManagerSalary> salaries) {
        unsentList.clear();
        sentList.clear();
        salaryList.clear();
        for (ManagerSalary salary : salaries) {
            salary.setSubs(toSubs(salary));
            if (!salary.isSend()) {
                unsentList.add(salary);
            } else {
                sentList.add(salary);
            }
        }
        SalaryTimeComparator cmpUnsent = new SalaryTimeComparator(1);
        SalaryTimeComparator cmpSent = new SalaryTimeComparator(2);
        Collections.sort(unsentList, cmpUnsent);
        Collections.sort(sentList, cmpSent);
        updateFirstPositions(unsentList);
        updateFirstPositions(sentList);
        salaryList.addAll(unsentList);
        salaryList.addAll(sentList);
    }

    /**
     * Flags only index 0 as first. An empty list is left untouched.
     */
    private void updateFirstPositions(List<ManagerSalary> salaries) {
        for (int i = 0; i < salaries.size(); i++) {
            if (i == 0)
                salaries.get(i).setFirstPosition(true);
            else
                salaries.get(i).setFirstPosition(false);
        }
    }

    /**
     * Every sheet gets a single sub item copying its id, name and status.
     */
    private List<ManagerSalarySub> toSubs(ManagerSalary salary) {
        List<ManagerSalarySub> subs = new ArrayList<>();
        ManagerSalarySub sub = new ManagerSalarySub(salary.getId(), salary.getName(), salary.getStatus());
        subs.add(sub);
        return subs;
    }

    /**
     * The content text is set only when the dialog is first created.
     */
    private void showDeleteConfirm(ManagerSalary salary) {
        if (confirmDialog == null) {
            confirmDialog = new BasicDialog(this);
            confirmDialog.setContent("确认删除工资条?");
        }
        // the confirm action must target the salary chosen this time
        confirmDialog.setBtnText("取消", "确定").setOnBtnClickListener(new SalarySheetDismissListener(this), new SalarySheetDeleteConfirmListener(this, salary));
        confirmDialog.show();

    }

}
