/*
 * Shows the briefing screen with a two-tab drop-down. The "对象" tab holds member names added
 * through a picker callback, and the "时间" tab offers today, this week, this month and this year.
 * The "高级" button opens one of four advanced-search screens, chosen by the "module" extra. Back
 * calls expandTabView.onPressBack() first and finishes the activity only when that call returns
 * false.
 */
package com.dalrinor.oa.datacenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.oa.datacenter.utils.DataCenterUtils;
import com.dalrinor.view.dropdownmenu.ExpandTabView;
import com.dalrinor.view.dropdownmenu.ViewCrmSort;
import com.dalrinor.view.dropdownmenu.ViewLeft;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 数据中心界面逻辑
 */
public class DataCenterActivity extends BaseActionBarActivity {

    private ExpandTabView expandTabView;
    private ViewLeft viewLeft;
    private ViewCrmSort viewCrmSort;

    /**
     * The codes "0" to "3" pair by position with the labels in arr1, and both arrays are passed
     * together to ViewLeft.
     */
    final String itemsVaule[] = {"0", "1", "2", "3"};
    final String arr1[] = {"今天", "本周", "本月", "今年"};
    /**
     * Group 0 of this outer list collects the member names that the picker callback adds, and it
     * is handed to ViewCrmSort.
     */
    private List<List<String>> data = new ArrayList<List<String>>();

    private ArrayList<View> mViewArray = new ArrayList<View>();

    /**
     * Maps each added display name to its member id. Since a name already in the list is skipped,
     * a second member with the same name is never added or mapped.
     */
    private HashMap<String, Long> contactMaps = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_center);
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager
                .setText("简报")
                .setBackText("返回")
                .setRightText("高级", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = null;
                        // The screen is chosen by the module code: "attendance", "approve", "task"
                        // or "report".
                        if (getIntent().getStringExtra("module").equals("attendance")) {
                            intent = new Intent(DataCenterActivity.this, AttendanceAdvancedSearchActivity.class);
                        } else if (getIntent().getStringExtra("module").equals("approve")) {
                            intent = new Intent(DataCenterActivity.this, ApprovalAdvancedSearchActivity.class);
                        } else if (getIntent().getStringExtra("module").equals("task")) {
                            intent = new Intent(DataCenterActivity.this, TaskAdvancedSearchActivity.class);
                        } else if (getIntent().getStringExtra("module").equals("report")) {
                            intent = new Intent(DataCenterActivity.this, ReportAdvancedSearchActivity.class);
                        }
                        startActivity(intent);
                    }
                });
        initView();
    }


    /**
     * 数据初始化和 drop menu 设置
     */
    private void initView() {
        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);

        viewLeft = new ViewLeft(this, arr1, itemsVaule);

        /**
         * 初始化对象选项
         */
        String[] aarr = {""};
        List<String> data1 = new ArrayList<>();
        data.add(data1);
        viewCrmSort = new ViewCrmSort(this, aarr, data, 0, true, "+选择查找人员");
        // The order of mViewArray sets the tab positions, 0 for object and 1 for time, which must
        // match mTextArray; getPositon also depends on this order.
        mViewArray.add(viewCrmSort);
        mViewArray.add(viewLeft);
        ArrayList<String> mTextArray = new ArrayList<String>();
        mTextArray.add("对象");
        mTextArray.add("时间");
        expandTabView.setValue(mTextArray, null, mViewArray);
        viewCrmSort.setOwnerListener(new ViewCrmSort.OnAddCustomerOwnerListener() {
            @Override
            public void onAddClick(List<String> ids) {
                log.w(" select ids ==> " + ids);
                // Ids arrive as strings and are parsed to long. A name is added only if
                // DataCenterUtils returns one and it is not already listed, so ids "12" and "12"
                // add a single name.
                for (String it : ids) {
                    String name = DataCenterUtils.getMemberName(Long.parseLong(it));
                    if (name != null && !data.get(0).contains(name)) {
                        data.get(0).add(name);
                        contactMaps.put(name, Long.parseLong(it));
                    }
                }
                log.e("data  ==>   " + data.get(0));
                // Once the list has changed, the sort view is reinitialised and then its adapter
                // is notified.
                viewCrmSort.initData();
                viewCrmSort.getSortAdapter().notifyDataSetChanged();
            }
        });
    }


    /**
     * Closes the drop-down and sets the tab title to showText only when the view is one of the
     * tabs and its current title differs.
     */
    private void onRefresh(View view, String showText) {
        expandTabView.onPressBack();
        int position = getPositon(view);
        if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
            expandTabView.setTitle(showText, position);
        }
    }

    /**
     * Finds the tab index by identity (==) and returns -1 for a view that is not in mViewArray.
     */
    private int getPositon(View tView) {
        for (int i = 0; i < mViewArray.size(); i++) {
            if (mViewArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBackPressed() {
        if (!expandTabView.onPressBack()) {
            finish();
        }

    }

}
