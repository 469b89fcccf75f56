/*
 * Shows, in an expandable list, the tasks fetched for the id passed in the taskId extra; the same
 * id is also used to look up a member name for the title. onCreate builds the title and views and
 * starts getData, then initValue creates the backing list and adapter. The success callback of
 * getData refills that list, so it relies on initValue having run first. Groups open and close
 * with animation on click, and the first group is expanded after each load. A zero total, a
 * failure or no network leads to the empty view, whose retry calls getData again.
 */
package com.dalrinor.oa.task.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.response.task.OtherTaskListResponseModel;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBBaseMember;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.oa.manager.TaskManager;
import com.dalrinor.oa.task.adapter.OtherTaskListAdapter;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 其他人任务科目列表
 */
public class OtherTaskListActivity extends BaseActionBarActivity {

    private AnimatedExpandableListView animatedExpand;
    private EmptyView mEmptyView;
    private OtherTaskListAdapter adapter;
    /**
     * Created once in initValue and then refilled in place by getData, never reassigned, so the
     * object handed to the adapter in initValue stays the one that is filled.
     */
    private List<OtherTaskListResponseModel.TaskBean> dataList;

    //记录组位置
    private int willPosition = -1;
    private NativePlugin plugin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_task_list);

        ActionMenuManager actionMenuManager = new ActionMenuManager();
        // The int taskId extra is turned into a string and used as a member id; if no member or no
        // name is found, name stays empty and the generic title is used.
        DBBaseMember mmber = DBMemberModel.getInstance().getBaseMemberInfo(getIntent().getIntExtra("taskId",0) + "");
        String name = "";
        if (mmber != null && mmber.getName() != null) {
            name = mmber.getName();
        }

        actionMenuManager.setText(name.equals("") ? "他人任务" : name + "的任务").setBackText("返回");

        mEmptyView = (EmptyView) findViewById(R.id.test_emptyview);

        animatedExpand = (AnimatedExpandableListView) findViewById(R.id.animatedExpand);
        // A null indicator removes the default group arrow.
        animatedExpand.setGroupIndicator(null);

        getData();

        animatedExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (animatedExpand.isGroupExpanded(groupPosition)) {
                    animatedExpand.collapseGroupWithAnimation(groupPosition);
                } else {
                    animatedExpand.expandGroupWithAnimation(groupPosition);
                }
                // Returning true consumes the click, so the list's own expand or collapse does not
                // run on top of the animated one.
                return true;
            }
        });

        mEmptyView.addExtraView(animatedExpand);
        // The retry action is named by a string and must match the getData method name.
        mEmptyView.setRetryListener(this, "getData");
        initValue();
    }

    private void getData() {

        showProgressDialog();
        boolean flag = Utils.isNetworkAvailable(getBaseContext());
        if (flag) {
            // Requests page 1 with up to 1000 entries in one call; nothing here asks for later
            // pages.
            new TaskManager(this).getOtherTaskList(getIntent().getIntExtra("taskId",0), 1, 1000, new HttpInterface<HttpResponse<OtherTaskListResponseModel>>() {
                @Override
                public void onSuccess(HttpResponse<OtherTaskListResponseModel> data) {
                    dismissDialog();
                    // A zero total shows the empty view and leaves the list as it is.
                    if (data != null && data.getData().getTotal() != 0) {

                        mEmptyView.hide();
                    } else {
                        mEmptyView.showMessage("暂时没有任务数据", R.drawable.no_task);
                        return;
                    }
                    // While the list is still empty the adapter is set again on the view.
                    // Otherwise old rows are cleared before the new ones are added, so a reload
                    // does not append duplicates, and the adapter is told that both groups and
                    // children changed.
                    if (dataList.size() == 0) {
                        dataList.addAll(data.getData().getInfo());
                        animatedExpand.setAdapter(adapter);
                    } else {
                        dataList.clear();
                        dataList.addAll(data.getData().getInfo());
                        adapter.notifyGroupAndChidDataSetChanged(dataList, animatedExpand);
                    }
                    // Guarded so an empty result never tries to expand a group that does not
                    // exist.
                    if (animatedExpand.getCount() > 0) {
                        animatedExpand.expandGroup(0);
                    }

                }

                @Override
                public void onFail(String error) {
                    ToastView.toast(OtherTaskListActivity.this, error, "");
                    dismissDialog();
                    // Failure and no network both call updateTips; only a zero total shows the
                    // no-task message.
                    mEmptyView.updateTips();
                }
            });
        } else {
            dismissDialog();
            mEmptyView.updateTips();
        }

    }

    private void initValue() {
        // Must run before any success callback of getData, which reads both dataList and adapter.
        dataList = new ArrayList<>();
        adapter = new OtherTaskListAdapter(this, dataList);
        animatedExpand.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
