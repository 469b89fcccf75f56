/*
 * Shows salary slips for this year or last year. The list is reloaded with this year's range
 * whenever a slip is confirmed, modified or deleted. Loading goes through HRDataManager with a
 * MySalaryLoadListener, and only when the user holds the required operation permission. The
 * activity registers with HRDataManager in onCreate and unregisters in onDestroy. updateEmptyView
 * switches between the list and the empty placeholder based on salaryList.
 */
package com.dalrinor.hr.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.hr.constant.HRInterface;
import com.dalrinor.hr.controller.adapter.WagesTicketAdapter;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.bean.UserSalary;
import com.dalrinor.mail2.utils.DateUtil;
import com.dalrinor.permission.data.PermissionDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的薪资条界面
 */
public class MySalaryActivity extends BasicBarActivity implements AdapterView.OnItemClickListener, HRInterface.OnSalaryConfirmListener, HRInterface.OnUserSalaryDetailModifyListener, HRInterface.onUserSalaryDetailDeleteListener {
    LinearLayout lyEmpty;
    ListView wagesList;
    TextView tvYearThis;
    TextView tvYearLast;
    WagesTicketAdapter salaryAdapter;
    /**
     * The adapter is built on this list, so changes to it appear in wagesList once the adapter is
     * notified.
     */
    List<UserSalary> salaryList = new ArrayList<>();

    /**
     * Range bounds are in epoch milliseconds and fixed when the activity is created. This year
     * runs from thisYearStart to the current time, and last year runs from lastYearStart up to
     * thisYearStart.
     */
    private long thisYearStart = DateUtil.thisYearFirstDay();
    private long lastYearStart = DateUtil.LastYearFirstDay();

    /**
     * With an empty salaryList only the placeholder is visible, and otherwise only the list.
     */
    final void updateEmptyView() {
        if (salaryList.isEmpty()) {
            wagesList.setVisibility(View.GONE);
            lyEmpty.setVisibility(View.VISIBLE);
        } else {
            wagesList.setVisibility(View.VISIBLE);
            lyEmpty.setVisibility(View.GONE);
        }
    }

    private void initView() {
        ButterKnife.bind(this);
        setTitle("我的薪资条");
        salaryAdapter = new WagesTicketAdapter(this, salaryList);
        wagesList.setAdapter(salaryAdapter);
        wagesList.setOnItemClickListener(this);
        // The this-year tab starts selected, which matches the range loaded in onCreate.
        setYearSelected(tvYearThis, tvYearLast);
    }

    @Override
    public void onConFirmed() {
        loadSalaries(thisYearStart, System.currentTimeMillis());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_salary);
        ButterKnife.bind(this);
        initView();
        // The first load always covers the span from the start of this year to now.
        loadSalaries(thisYearStart, System.currentTimeMillis());
        HRDataManager.getInstance().register(this);
        HRDataManager.getInstance().getRosterMemberIncrement(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HRDataManager.getInstance().unregister(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes salaryList directly. The tapped slip's salary id and record id are
        // passed to the detail screen.
        UserSalary salary = salaryList.get(position);
        UserSalaryDetailActivity.start(this, salary.getSalary_id(), salary.getId(), false);
    }

    @Override
    public void onUserSalaryDetailDelete() {
        loadSalaries(thisYearStart, System.currentTimeMillis());
    }

    @Override
    public void onUserSalaryDetailModify() {
        loadSalaries(thisYearStart, System.currentTimeMillis());
    }

    /**
     * Bound to the this-year tab. It reloads this year up to now and marks that tab as selected.
     */
    void wagesDetailLastClicked() {
        loadSalaries(thisYearStart, System.currentTimeMillis());
        setYearSelected(tvYearThis, tvYearLast);
    }

    /**
     * Bound to the last-year tab. It loads from the start of last year up to the start of this
     * year and marks the last-year tab as selected.
     */
    void wagesDetailThisClicked() {
        loadSalaries(lastYearStart, thisYearStart);
        setYearSelected(tvYearLast, tvYearThis);
    }

    /**
     * Exactly one of the two year tabs is left selected after each call.
     */
    private void setYearSelected(TextView tvSelected, TextView tvNoSelected) {
        tvSelected.setSelected(true);
        tvNoSelected.setSelected(false);
    }

    /**
     * Without the permission nothing is requested, so the list keeps whatever it showed before.
     */
    private void loadSalaries(long start, long end) {
        // 仅在拥有操作权限 7190 时加载
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(Long.valueOf(7190L)) == PermissionDataManager.sPermissionAllow) {
            HRDataManager.getInstance().getUserSalaryList(start, end, new MySalaryLoadListener(this));
        }
    }

}
