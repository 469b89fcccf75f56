/*
 * Lists the salary details for one salaryId from fragment arguments and turns row actions into
 * HRDataManager requests. onCreateView picks the adapter mode from the tab position, loads the
 * arguments and registers with HRDataManager, and onDestroyView unregisters. A row tap opens the
 * user's salary detail screen. Revoke goes through a confirm dialog, while resend and remind send
 * that single detail id together with salaryId. Both modification events empty the list.
 */
package com.dalrinor.hr.controller.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import app.log.LogUtil2;
import com.dalrinor.R;
import com.dalrinor.core.utils.dialog.BasicDialog;
import com.dalrinor.foundation.controller.fragment.BasicFragment;
import com.dalrinor.hr.constant.HRInterface;
import com.dalrinor.hr.controller.activity.UserSalaryDetailActivity;
import com.dalrinor.hr.controller.adapter.MemberSalaryAdapter;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.bean.SalaryDetail;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class SalaryMemberListFragment extends BasicFragment implements MultiItemTypeAdapter.OnItemClickListener, MemberSalaryAdapter.OnItemSalaryOperateListener, HRInterface.OnSalaryModifyListener, HRInterface.OnUserSalaryDetailModifyListener {
    RecyclerView recyclerView;
    private MemberSalaryAdapter adapter;
    BasicDialog dialog;
    /**
     * Read from the SALARY_ID argument, with 0 when it is absent. It is sent with resend and
     * remind requests and passed to the detail screen.
     */
    Long salaryId;
    /**
     * Changed in place and never replaced, because this list object is what the adapter was given.
     */
    private List<SalaryDetail> salaryDetails = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hr_salary_bill_member_list, container, false);
        ButterKnife.bind(this, view);

        int position = getArguments().getInt("current_position");
        LogUtil2.logWarning(" position ==> " + position);
        // Only the first position passes true as the adapter's third argument.
        if (position == 0) {
            adapter = new MemberSalaryAdapter(getContext(), salaryDetails, true);
        } else {
            adapter = new MemberSalaryAdapter(getContext(), salaryDetails, false);
        }
        adapter.setOperateListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Arguments load after the adapter exists, because loadArguments notifies it.
        loadArguments();
        // Paired with unregister in onDestroyView.
        HRDataManager.getInstance().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HRDataManager.getInstance().unregister(this);
    }

    private void loadArguments() {
        ArrayList<SalaryDetail> salaryDetails = getArguments().getParcelableArrayList("salary_detail_list");
        salaryId = getArguments().getLong("SALARY_ID");
        LogUtil2.logWarning("mData ==>  " +salaryDetails);
        // A missing list keeps the current rows.
        if (salaryDetails != null) {
            this.salaryDetails.clear();
            this.salaryDetails.addAll(salaryDetails);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int pos) {
        return false;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int pos) {
        // pos indexes salaryDetails directly, so it must match the adapter's row order.
        SalaryDetail salaryDetail = salaryDetails.get(pos);
        salaryDetail.setSalaryId(salaryId);
        UserSalaryDetailActivity.start(getContext(), salaryId, salaryDetail.getId(), true);
    }

    @Override
    public void onRevoke(SalaryDetail salaryDetail) {
        // Nothing is revoked until the dialog's second button runs this listener.
        showRevokeConfirm(new RevokeSalaryDialogListener(this, salaryDetail));
    }

    @Override
    public void onResend(SalaryDetail salaryDetail) {
        showLoading();
        // toIdList wraps the single id in a list. showLoading comes first, and the result listener
        // receives this fragment.
        HRDataManager.getInstance().sendSalary(salaryId, toIdList(salaryDetail.getId()), true, new SendReminderResultListener(this));
    }

    @Override
    public void onRemind(SalaryDetail salaryDetail) {
        showLoading();
        HRDataManager.getInstance().notifySalary(salaryId, toIdList(salaryDetail.getId()), new RemindResultListener(this));
    }

    @Override
    public void onSalaryModify() {
        // Both modify events only empty the list; no reload happens here.
        salaryDetails.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUserSalaryDetailModify() {
        salaryDetails.clear();
        adapter.notifyDataSetChanged();
    }

    private void showRevokeConfirm(com.flyco.dialog.listener.OnBtnClickL listener) {
        // The dialog is created once and then reused. Its text and buttons are set again on each
        // show, and the first listener pairs with the first button text.
        if (dialog == null) {
            dialog = new BasicDialog(getContext());
        }
        dialog.setContent("确定撤回");
        dialog.setBtnText("取消", "确认").setOnBtnClickListener(new DismissDialogClickListener(this), listener);
        dialog.show();
    }

    private List<Long> toIdList(long id) {
        List<Long> ids = new ArrayList<>();
        ids.add(id);
        return ids;
    }
}
