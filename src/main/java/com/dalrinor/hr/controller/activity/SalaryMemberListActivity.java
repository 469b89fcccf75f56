/*
 * Shows the members of one salary sheet on four tabbed pages, all, confirmed, unconfirmed and
 * failed, with a footer of bulk action buttons. The sheet arrives as a Serializable extra.
 * initData asks HRDataManager for member statuses and passes a SalaryMemberListListener bound to
 * this activity to receive them. setupTabs and setupPages build one SalaryMemberListFragment per
 * list. onPageSelected picks which footer buttons show from the page and the list sizes. Change
 * notifications from HRDataManager are delivered while the activity is registered, between
 * onCreate and onDestroy, and each one queues a delayed reload through the Handler.
 */
package com.dalrinor.hr.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import app.log.LogUtil2;

import com.flyco.dialog.listener.OnBtnClickL;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.dalrinor.R;
import com.dalrinor.core.utils.dialog.BasicDialog;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.hr.constant.HRInterface;
import com.dalrinor.hr.controller.fragment.SalaryMemberListFragment;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.bean.ManagerSalary;
import com.dalrinor.hr.model.bean.SalaryDetail;
import com.dalrinor.permission.data.PermissionDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 工资条 员工列表
 */
public class SalaryMemberListActivity extends BasicBarActivity implements HRInterface.OnSalaryModifyListener, HRInterface.onUserSalaryDetailDeleteListener, ViewPager.OnPageChangeListener, HRInterface.OnUserSalaryDetailModifyListener, Handler.Callback {

    SmartTabLayout viewpagertab;
    ViewPager viewpager;
    private FragmentPagerItemAdapter pagerAdapter;
    private FragmentPagerItems pagerItems;
    LinearLayout lyFoot;
    /**
     * The four lists are passed to the pages in this order by setupPages. onPageSelected reads the
     * sizes of the unconfirmed and failed lists to decide whether the footer shows.
     */
    List<SalaryDetail> allDetails = new ArrayList<>();
    List<SalaryDetail> confirmedDetails = new ArrayList<>();
    List<SalaryDetail> unconfirmedDetails = new ArrayList<>();
    List<SalaryDetail> failedDetails = new ArrayList<>();
    Button allRemind;
    Button allReSend;
    Button allRevoke;
    List<String> tabTitles = new ArrayList<>();
    /**
     * The sheet read from the "salary_data" extra. initData returns early when it is null.
     */
    ManagerSalary salary;
    /**
     * Created in onCreate and set to null in onDestroy. It carries the delayed reload messages
     * whose what is 1.
     */
    private Handler handler;
    /**
     * Created on first use by showRevokeConfirm and reused after that.
     */
    BasicDialog dialog;

    /**
     * Hides the footer before reloading so stale bulk buttons are not offered while the list
     * refreshes.
     */
    private void initData() {
        if (salary == null) {
            return;
        }
        if (lyFoot.isShown()) {
            lyFoot.setVisibility(View.GONE);
        }
        showLoading();
        HRDataManager.getInstance().getMemberSalaryStatusList(salary.getId(), new SalaryMemberListListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hrsalary_bill_member_list);
        // Binding must come before initData, because initData reads lyFoot.
        ButterKnife.bind(this);
        salary = (ManagerSalary) getIntent().getSerializableExtra("salary_data");
        // Falls back to a placeholder title when no sheet was passed.
        setTitle(salary != null ? salary.getName() : "**月工资条");
        initData();
        HRDataManager.getInstance().register(this);
        // The add item is offered only when the permission check for id 7014 returns
        // sPermissionAllow.
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7014L) == PermissionDataManager.sPermissionAllow) {
            addRightItemText("添加", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SalaryAddActivity.start(SalaryMemberListActivity.this, salary.getId());
                }
            });
        }
        handler = new Handler(this);
        // The revoke button starts hidden without permission 7018. onPageSelected repeats the same
        // check each time the unconfirmed page is selected.
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7018L) != PermissionDataManager.sPermissionAllow) {
            allRevoke.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        HRDataManager.getInstance().unregister(this);
        // Dropping pending messages stops a delayed reload from running initData after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);//移除Handler
        handler = null;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Pages 0 and 1 never show the footer. Page 2 shows remind, and revoke when permitted, only if
     * unconfirmed details exist. Any other position, which with four pages is page 3, shows only
     * resend when failed details exist. For example, selecting page 3 with two failed details
     * shows the footer with resend alone.
     */
    @Override
    public void onPageSelected(int position) {
        LogUtil2.logWarning(" position " + position);
        switch (position) {
            case 0:
            case 1:
                lyFoot.setVisibility(View.GONE);
                break;
            case 2:
                if (unconfirmedDetails.size() > 0) {//未确认详情
                    lyFoot.setVisibility(View.VISIBLE);
                    allRemind.setVisibility(View.VISIBLE);
                    allRevoke.setVisibility(PermissionDataManager.getInstance().hasOperationPermissionForId(7018L) == PermissionDataManager.sPermissionAllow ? View.VISIBLE : View.GONE);
                    allReSend.setVisibility(View.GONE);
                } else {
                    lyFoot.setVisibility(View.GONE);
                }
                break;
            default:
                if (failedDetails.size() > 0) {
                    lyFoot.setVisibility(View.VISIBLE);
                    allRemind.setVisibility(View.GONE);
                    allRevoke.setVisibility(View.GONE);
                    allReSend.setVisibility(View.VISIBLE);
                } else {
                    lyFoot.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * A bulk reminder for this whole sheet; the result goes to a SalaryResendResultListener bound
     * to this activity.
     */
    void onAllRemind() {
        showLoading();
        HRDataManager.getInstance().notifySalary(salary.getId(), null, new SalaryResendResultListener(this));
    }

    /**
     * A bulk resend of this sheet; the result goes to a SalaryRevokeResultListener bound to this
     * activity.
     */
    void onAllResend() {
        showLoading();
        HRDataManager.getInstance().sendSalary(salary.getId(), null, true, new SalaryRevokeResultListener(this));
    }

    /**
     * This only asks for confirmation; the revoke itself is left to the confirm listener.
     */
    void onAllRevoke() {
        showRevokeConfirm(new SalaryRevokeConfirmListener(this));
    }

    /**
     * Each of the three change notifications queues message 1 after one second instead of
     * reloading at once. Three notifications inside that second queue three reloads.
     */
    @Override
    public void onSalaryModify() {
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void onUserSalaryDetailDelete() {
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void onUserSalaryDetailModify() {
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Message 1 reloads the data. Returning false lets the Handler's own handleMessage run as
     * well.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                initData();
                break;
        }
        return false;
    }

    /**
     * Clears any previous page set and adapter, then builds four fresh pages in a fixed order. A
     * non-null titles list must hold at least four entries, read at indexes 0 to 3; null uses the
     * default labels.
     */
    private void setupPages(List<String> titles) {
        if (pagerItems != null) {
            pagerItems.clear();
            pagerItems = null;
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
                pagerAdapter = null;
            }
        }
        pagerItems = new FragmentPagerItems(this);
        pagerItems.add(FragmentPagerItem.of((titles != null ? titles.get(0) : "全部"), SalaryMemberListFragment.class, buildArgs(allDetails, salary.getId())));
        pagerItems.add(FragmentPagerItem.of((titles != null ? titles.get(1) : "已确认"), SalaryMemberListFragment.class, buildArgs(confirmedDetails, salary.getId())));
        pagerItems.add(FragmentPagerItem.of((titles != null ? titles.get(2) : "未确认"), SalaryMemberListFragment.class, buildArgs(unconfirmedDetails, salary.getId())));
        pagerItems.add(FragmentPagerItem.of((titles != null ? titles.get(3) : "发送失败"), SalaryMemberListFragment.class, buildArgs(failedDetails, salary.getId())));
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pagerItems);
        // With four pages, a limit of 3 keeps every page alive, so switching tabs does not
        // recreate fragments.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(pagerAdapter);
        viewpagertab.setViewPager(viewpager);
    }


    /**
     * The sheet travels as the Serializable extra "salary_data", which onCreate reads back.
     */
    public static void start(Context context, ManagerSalary salary) {
        Intent intent = new Intent(context, SalaryMemberListActivity.class);
        intent.putExtra("salary_data", salary);
        context.startActivity(intent);
    }

    /**
     * The cast holds because each detail field is created as an ArrayList.
     */
    private Bundle buildArgs(List<SalaryDetail> detailList, long salaryId) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("salary_detail_list", (ArrayList<? extends Parcelable>) detailList);
        args.putLong("SALARY_ID", salaryId);
        return args;
    }

    /**
     * The page change listener is attached after the pages exist, so the footer logic sees the
     * rebuilt lists.
     */
    void setupTabs(List<String> titles) {
        setupPages(titles);
        viewpagertab.setOnPageChangeListener(this);
    }


    /**
     * The dialog is created once, but its text and buttons are reset on every call. The confirm
     * listener passed in now therefore replaces any earlier one, and cancel always goes to a
     * SalaryMemberListCancelListener.
     */
    private void showRevokeConfirm(OnBtnClickL confirm) {
        if (dialog == null) {
            dialog = new BasicDialog(this);
        }
        dialog.setContent("确定全部撤回");
        dialog.setBtnText("取消", "确认").setOnBtnClickListener(new SalaryMemberListCancelListener(this), confirm);
        dialog.show();
    }


}
