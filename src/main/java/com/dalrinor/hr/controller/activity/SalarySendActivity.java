/*
 * Lists the member lines of a salary sheet that has not been sent yet; the sheet's id and name
 * come from the launching Intent. The user can open a line, send the whole sheet, or use the
 * top-right menu to add a line, rename the sheet or delete it. Loads go through HRDataManager into
 * details, the list handed to the adapter. The activity reloads on detail-modify notifications
 * while registered, between onCreate and onDestroy.
 */
package com.dalrinor.hr.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.hr.constant.HRInterface;
import com.dalrinor.hr.controller.adapter.SalarySendAdapter;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.bean.SalaryDetail;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.workspace.clouddisk.view.EditTextDialog;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 发放工资列表
 */
public class SalarySendActivity extends BasicBarActivity implements MultiItemTypeAdapter.OnItemClickListener, OnOperItemClickL, HRInterface.OnUserSalaryDetailModifyListener {

    RecyclerView rvUserList;
    com.flyco.dialog.widget.ActionSheetDialog actionDialog;
    SalarySendAdapter adapter;
    /**
     * Holds -1 when the "wages_id" extra is absent, in which case onSend does nothing.
     */
    private long wagesId;
    private EditTextDialog renameDialog;
    private final String addLabel = "添加薪资条";
    private final String renameLabel = "重命名";
    private final String deleteLabel = "删除";
    /**
     * The array order defines the action sheet positions, and onOperItemClick maps a position back
     * through it. The labels are compile-time constants, which is what lets them serve as switch
     * cases.
     */
    String[] menuItems = new String[]{addLabel, renameLabel, deleteLabel};
    /**
     * The same list is given to SalarySendAdapter in initView and indexed by onItemClick
     * positions.
     */
    List<SalaryDetail> details = new ArrayList<>();

    /**
     * Created once with its submit listener, then only shown again on later calls.
     */
    private void showRenameDialog() {
        if (renameDialog == null) {
            renameDialog = new EditTextDialog(this);
            renameDialog.setOnDialogSubmitListener(new SalaryTitleSubmitListener(this));
        }
        renameDialog.show();
    }

    /**
     * The result goes to a SalaryDetailLoadListener bound to this activity.
     */
    private void initData() {
        showLoading();
        HRDataManager.getInstance().getMemberSalaryStatusList(wagesId, new SalaryDetailLoadListener(this));
    }

    private void initView() {
        //大小固定，提高性能
        rvUserList.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvUserList.setLayoutManager(manager);
        rvUserList.addItemDecoration(new DividerItemDecoration(this, 0));
        adapter = new SalarySendAdapter(this, details);
        rvUserList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_wages_send);
        ButterKnife.bind(this);
        String wagesName = getIntent().getStringExtra("wages_name");
        wagesId = getIntent().getLongExtra("wages_id", -1);
        setTitle(wagesName);
        // The more icon's click is handled by a SalarySendDialogClickListener bound to this
        // activity.
        addRightItemImageResource(R.drawable.file_more, new SalarySendDialogClickListener(this));
        // initView runs before initData so the adapter exists before the first load result.
        initView();
        initData();
        HRDataManager.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HRDataManager.getInstance().unregister(this);
    }

    /**
     * Sends the whole sheet; the result goes to a SalarySendResultListener.
     */
    void onSend() {
        if (wagesId == -1) {
            return;
        }
        showLoading();
        HRDataManager.getInstance().sendSalary(wagesId, null, true, new SalarySendResultListener(this));
    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The position indexes details directly, which relies on the adapter showing that list in
        // the same order.
        SalaryDetail salaryDetail = details.get(position);
        UserSalaryDetailActivity.start(this, wagesId, salaryDetail.getId(), true);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onUserSalaryDetailModify() {
        initData();
    }

    /**
     * For example, position 1 maps to renameLabel and opens the rename dialog. The action sheet is
     * dismissed after any choice.
     */
    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (menuItems[position]) {
            case addLabel:
                SalaryAddActivity.start(this, wagesId);
                break;
            case renameLabel:
                showRenameDialog();
                break;
            case deleteLabel:
                deleteSalary();
                break;
        }
        actionDialog.dismiss();
    }

    private void deleteSalary() {
        showLoading();
        HRDataManager.getInstance().delSalary(wagesId, true, new SalaryDeleteListener(this));
    }


    public static void start(Context context, String wageName, long wagesId) {
        Intent intent = new Intent(context, SalarySendActivity.class);
        intent.putExtra("wages_name", wageName);
        intent.putExtra("wages_id", wagesId);
        context.startActivity(intent);
    }

    /**
     * The new name goes both to the request and to the listener.
     */
    final void renameSalary(String name) {
        HRDataManager.getInstance().reNameSalary(wagesId, name, new SalaryRenameListener(this, name));
    }
}
