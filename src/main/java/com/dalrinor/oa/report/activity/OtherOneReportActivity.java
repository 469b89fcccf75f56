/*
 * Shows other people's reports as an expandable list with a time tab, built from months derived
 * from the user's insert_time and split into weeks, and a submission-status tab. The list contents
 * arrive through EventBus: updataOtherReportData fills dataList from the oa.otherreport.list
 * event, and requestError handles oa.report.otherreportlist.error. The activity registers in
 * onCreate and unregisters in onDestroy. getData shows the progress dialog when the network is
 * available and otherwise updates the empty view's tips. Choosing a time entry records year, month
 * and week, and sortList clears dataList and refreshes the adapter.
 */
package com.dalrinor.oa.report.activity;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ExpandableListView;

import com.dalrinor.R;
import com.dalrinor.application.WApplication;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.db.bean.DBOtherReport;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.oa.report.adapter.OtherOneReportListViewAdapter;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.dropdownmenu.ExpandTabView;
import com.dalrinor.view.dropdownmenu.ViewMiddle;
import com.dalrinor.view.dropdownmenu.ViewRight;
import com.telnozo.utils.Utils;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 类描述：他人汇报
 */
public class OtherOneReportActivity extends BaseActionBarActivity {
    private NativePlugin plugin;

    private int willPosition = -1;
    private ArrayList<View> mViewArray = new ArrayList<View>();
    private ViewMiddle viewMiddle;
    private ViewRight viewRight;

    final String[] arr3 = {"未交完", "已交完"};
    final String[] strings = {"时间", "提交状态"};
    /**
     * Week entries for each month, keyed by the month's index in the reversed list; each entry
     * list starts with 全部.
     */
    private SparseArray<LinkedList<String>> children = new SparseArray<LinkedList<String>>();
    final String[] itemsVaule = {"0", "1"};
    private ExpandTabView expandTabView;

    /**
     * Created in initVaule; the adapter is built over this same list, so it is cleared and
     * refilled in place.
     */
    private List<List<DBOtherReport>> dataList; //group - child
    private OtherOneReportListViewAdapter adapter;

    private AnimatedExpandableListView animatedExpand;
    private EmptyView mEmptyView;
    /**
     * Filters read from the time tab's texts; week 0 stands for 全部, the whole month.
     */
    private int year = 0;
    private int month = 0;
    private int week = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_other_one_report);

        new ActionMenuManager().setText("他人汇报").setBackText("返回");

        mEmptyView = (EmptyView) findViewById(R.id.test_emptyview);
        animatedExpand = (AnimatedExpandableListView) findViewById(R.id.animatedExpand);
        animatedExpand.setGroupIndicator(null);
        animatedExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (animatedExpand.isGroupExpanded(groupPosition)) {
                    animatedExpand.collapseGroupWithAnimation(groupPosition);
                } else {
                    animatedExpand.expandGroupWithAnimation(groupPosition);
                }
                // Returning true consumes the click, so only the animated expand or collapse runs.
                return true;

            }
        });

        mEmptyView.addExtraView(animatedExpand);
        mEmptyView.setRetryListener(this, "getData");

        // Registration lets the two @Subscriber methods below receive list data and errors;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);

        // A dialog shown here is closed by either subscriber method.
        getData();

        initView();
        initVaule();
        initListener();

    }

    private void getData() {
        boolean flag = Utils.isNetworkAvailable(getBaseContext());
        if (flag) {
            showProgressDialog();
        } else {
            mEmptyView.updateTips();
            dismissDialog();
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        expandTabView = (ExpandTabView) findViewById(R.id.menu);
        List<String> list = com.dalrinor.utils.Utils.getMonthList(WApplication.spLogin.getObject("userMember", DBMember.class).getInsert_time() + "");
        // Reversing the month labels puts the last label produced by getMonthList first.
        Collections.reverse(list);
        for (int i = 0; i < list.size(); i++) {
            LinkedList<String> titem = new LinkedList<String>();
            // The week count is read from the label with 月份 removed. For a count of 5, the entries
            // are 全部 followed by 第1周 through 第5周.
            int loction = com.dalrinor.utils.Utils.getWeekCountOfMonth(list.get(i).replace("月份", ""));
            titem.add("全部");
            for (int j = 0; j < loction; j++) {
                titem.add("第" + (j + 1) + "周");
            }
            children.put(i, titem);
        }
        viewMiddle = new ViewMiddle(this, list, children);
        viewRight = new ViewRight(this, arr3, itemsVaule);
    }

    /**
     * 初始化变量
     */
    private void initVaule() {
        mViewArray.add(viewMiddle);
        mViewArray.add(viewRight);
        ArrayList<String> mTextArray = new ArrayList<String>();
        mTextArray.add("时间");
        mTextArray.add("提交状态");
        expandTabView.setValue(mTextArray, null, mViewArray);
        dataList = new ArrayList<>();
        adapter = new OtherOneReportListViewAdapter(this, dataList);

    }

    /**
     * 初始化监听器
     */
    private void initListener() {

        viewMiddle.setOnSelectListener(new ViewMiddle.OnSelectListener() {

            @Override
            public void getValue(String showChildText, String showGroupText) {
                onRefresh(viewMiddle, showChildText);
                showProgressDialog();
                // The group text is read by position: characters 0 to 3 are the year and 5 to 6
                // the month. A label must therefore have four year digits, one separator and two
                // month digits.
                year = Integer.parseInt(showGroupText.substring(0, 4));
                month = Integer.parseInt(showGroupText.substring(5, 7));
                if (!showChildText.equals("全部")) {
                    // Removing 第 and 周 leaves the week number, so 第3周 gives 3.
                    week = Integer.parseInt(showChildText.replace("第", "").replace("周", ""));
                } else {
                    week = 0;
                }
                log.e(year + "," + month + "," + week);
            }
        });

        viewRight.setOnSelectListener(new ViewRight.OnSelectListener() {

            @Override
            public void getValue(String distance, String showText) {
                sortList(distance);
                onRefresh(viewRight, showText);
            }
        });
    }

    /**
     * 对列表排序
     */
    private void sortList(String key) {
        // The key branches below are empty, so after clearing, the empty message is shown and the
        // adapter is refreshed with no groups.
        dataList.clear();
        if (key.equals("0")) {
        }
        if (key.equals("1")) {
        }

        if (dataList == null || dataList.size() == 0) {
            mEmptyView.showMessage("暂时没有汇报数据", R.drawable.no_report);
        } else {
            mEmptyView.hide();
        }

        adapter.notifyGroupAndChidDataSetChanged(dataList, animatedExpand);
        if (animatedExpand.getCount() > 0) {
            // Opens the first group whenever the list has any rows.
            animatedExpand.expandGroup(0);
        }
    }

    private void onRefresh(View view, String showText) {
        expandTabView.onPressBack();
        int position = getPositon(view);
        // Closes the open dropdown and changes the title only when it differs; -1 from getPositon
        // skips the update.
        if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
            expandTabView.setTitle(showText, position);
        }
    }

    private int getPositon(View tView) {
        for (int i = 0; i < mViewArray.size(); i++) {
            // Compares by reference; returns -1 when the view is not in mViewArray.
            if (mViewArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBackPressed() {
        // Finishes only when onPressBack returns false.
        if (!expandTabView.onPressBack()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "oa.otherreport.list")
    private void updataOtherReportData(final List<List<DBOtherReport>> data) {
        dismissDialog();
        if (data == null || data.size() == 0) {
            mEmptyView.showMessage("暂时没有汇报数据", R.drawable.no_report);
        } else {
            mEmptyView.hide();
        }
        // Whenever dataList is empty, including after sortList cleared it, the adapter is set
        // again; otherwise the contents are replaced and the adapter is notified.
        if (dataList.size() == 0) {
            dataList.addAll(data);
            animatedExpand.setAdapter(adapter);
        } else {
            dataList.clear();
            dataList.addAll(data);
            adapter.notifyGroupAndChidDataSetChanged(dataList, animatedExpand);
        }
        if (animatedExpand.getCount() > 0) {
            animatedExpand.expandGroup(0);
        }
    }

    @Subscriber(tag = "oa.report.otherreportlist.error")
    private void requestError(Integer code) {
        // The error code is not read; the empty view's tips are updated and the dialog is closed.
        mEmptyView.updateTips();
        dismissDialog();
    }

}
