/*
 * Lists a task's participants or its owner, chosen by the "isActor" extra, and lets the user
 * change them through the shared member picker. Stored ids in uidList are turned into member
 * records through TaskUtils.getMemberList, and those records fill dataList, which backs the
 * adapter. After an edit, the chosen ids are sent to the server and the list is rebuilt from the
 * ids the server returns. Leaving by the back button or the back key returns dataList to the
 * caller as the "result" extra.
 */
package com.dalrinor.oa.task.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.task.TaskManager;
import com.dalrinor.oa.task.model.request.EditTaskUserRequestModel;
import com.dalrinor.workspace.task.model.response.AddTaskCommentResponseModel;
import com.dalrinor.oa.task.utils.TaskUtils;
import com.dalrinor.search.controller.adapter.MemberSortAdapter;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;
import com.telnozo.view.pulltorefresh.PullableListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ParticipantActivity extends BaseActionBarActivity {
    private PullToRefreshLayout ptrl;
    private PullableListView listView;
    private MemberSortAdapter adapter;
    private List<DBUserInfo> dataList = new ArrayList<DBUserInfo>();
    // 1 为参与人，否则为负责人
    private int isActor;
    private int uid;

    private ArrayList<Long> uidList = new ArrayList<Long>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_participant);
        // A missing extra gives 0, which selects owner mode.
        isActor = getIntent().getIntExtra("isActor", 0);
        if (isActor == 1) {
            // Only participant mode takes ids from the "Uid" extra. In owner mode uidList stays
            // empty, so the first load shows no members until an edit.
            uidList = (ArrayList<Long>) getIntent().getSerializableExtra("Uid");
            TaskUtils.getMemberList(uidList, new DMListener<List<DBUserInfo>>() {
                @Override
                public void onFinish(List<DBUserInfo> data) {
                    // This callback points dataList at the returned list instead of filling the
                    // existing one. The result sent back on exit is whatever list dataList refers
                    // to at that moment.
                    dataList = data;
                }
            });
        }
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager.setText(isActor == 1 ? "参与人" : "负责人")
                .setBackText("返回")
                .setBack(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        // The member list is returned as a Serializable extra under "result", with
                        // RESULT_OK, when leaving by the action-bar back button.
                        intent.putExtra("result", (Serializable) dataList);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
        // The edit button appears unless the caller passes "isHideEditButton" as true.
        if (!getIntent().getBooleanExtra("isHideEditButton", false)) {
            actionMenuManager.setRightText("编辑", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserOptions userOptions = new UserOptions();
                    final ArrayList<UserItem> list = new ArrayList<>();
                    // Current ids are pre-filled only for participants; in owner mode the picker
                    // starts with nothing chosen.
                    if (isActor == 1) {
                        for (int i = 0; i < uidList.size(); i++) {
                            UserItem item = new UserItem();
                            item.setId(uidList.get(i) + "");
                            list.add(item);
                        }
                    }
                    userOptions.setTitle("选择" + (isActor == 1 ? "参与人" : "负责人"));
                    // With "isFromCanyu", the current members are disabled in the picker rather
                    // than pre-selected, and they are kept when the picks come back. Without it,
                    // the current ids are only pre-selected.
                    if (getIntent().getBooleanExtra("isFromCanyu", false)) {
                        userOptions.setDisabled(list);
                    } else if (list.size() > 0) {
                        userOptions.setSelecteds(list);
                    }
                    UserManager.getInstance().intentToChecked(ParticipantActivity.this, userOptions, new UserCheckedListener() {
                        @Override
                        public void onChecked(List<UserItem> checkedFinished, Context checkedContext) {


                            // Without "isFromCanyu", the picks replace the old set. For example,
                            // old ids [5, 7] and picks [7, 9] send [7, 9]. With the flag, the old
                            // ids are kept and the picks are appended, so picking 9 sends [5, 7,
                            // 9].
                            if (!getIntent().getBooleanExtra("isFromCanyu", false)) {
                                list.clear();
                                uidList.clear();
                            }
                            for (int i = 0; i < checkedFinished.size(); i++) {
                                UserItem item = new UserItem();
                                item.setId(checkedFinished.get(i).getId());
                                list.add(item);
                                // Ids are stored as longs here, so an id string that is not
                                // numeric throws NumberFormatException.
                                uidList.add(Long.parseLong(checkedFinished.get(i).getId()));
                            }
                            ArrayList<String> listStr = new ArrayList<>();
                            for (UserItem uid : list) {
                                listStr.add(uid.getId());
                            }
                            EditTaskUserRequestModel editTaskUserRequestModel = new EditTaskUserRequestModel(
                                    getIntent().getLongExtra("taskId", 0), listStr);
                            // Only participant edits set type 1. Owner edits leave the type the
                            // request model starts with.
                            if (isActor == 1) {
                                editTaskUserRequestModel.setType(1);
                            }
                            TaskManager.getInstance().dataManager.editTaskUser(editTaskUserRequestModel,
                                    new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                                        @Override
                                        public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data) {
                                            // The list is reloaded from the server only after a
                                            // successful save. On failure only a toast is shown,
                                            // although uidList has already been changed.
                                            updateContent();
                                        }

                                        @Override
                                        public void onFail(String error) {
                                            ToastView.toast(ParticipantActivity.this, error, "");
                                        }
                                    });
                            // The picker is told it is done right after the request is sent,
                            // without waiting for the server's answer.
                            UserManager.getInstance().checkedComplete();

                        }
                    });
                }
            });
        }
        ptrl = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
        listView = (PullableListView) findViewById(R.id.content_view);
        listView.cannotrefresh(false);
        // Both handlers are empty, so pull gestures never reload the list.
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });

        adapter = new MemberSortAdapter(this, dataList, true, 1, false);
        listView.setAdapter(adapter);
        // Loads members for the current uidList and fills the adapter's list in place, so the view
        // refreshes.
        TaskUtils.getMemberList(uidList, new DMListener<List<DBUserInfo>>() {
            @Override
            public void onFinish(List<DBUserInfo> data) {
                dataList.clear();
                dataList.addAll(data);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of the back key is handled here; repeats from a held key go to the
        // default handling. The same result is returned as with the back button.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
            intent.putExtra("result", (Serializable) dataList);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void updateContent() {
        // The list is cleared once the members are loaded and refilled only from the ids the
        // server currently returns.
        // Type 1 asks for participants and 0 for the owner, matching the edit request.
        int type = 0;
        if (isActor == 1) {
            type = 1;
        }
        TaskManager.getInstance().dataManager.getTaskUser(getIntent().getLongExtra("taskId", 0), type, new HttpInterface<HttpResponse<ArrayList<Long>>>() {
            @Override
            public void onSuccess(HttpResponse<ArrayList<Long>> data) {
                // Drops repeated ids but keeps first-seen order, so [3, 3, 8] becomes [3, 8]. The
                // contains check scans the list, which is fine for short member lists.
                List<Long> tempList = new ArrayList<Long>();
                for (Long i : data.getData()) {
                    if (!tempList.contains(i)) {
                        tempList.add(i);
                    }
                }
                TaskUtils.getMemberList(tempList, new DMListener<List<DBUserInfo>>() {
                    @Override
                    public void onFinish(List<DBUserInfo> data) {
                        dataList.clear();
                        dataList.addAll(data);
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFail(String error) {
                ToastView.toast(ParticipantActivity.this, error, "");
            }
        });
    }
}
