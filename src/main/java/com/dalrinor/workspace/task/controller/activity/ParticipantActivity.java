/*
 * Shows the members of a task as a list, either the participants (isActor extra equal to 1) or the
 * people in charge (any other value), and lets the user change them. The members come from the
 * "Uid" id list in the intent, are resolved to user records by TaskUtils.getMemberList, and are
 * shown through the users list that the adapter shares. The edit button opens the user picker,
 * sends the chosen ids to the server with editTaskUser, and then calls loadTaskUsers, which reads
 * the ids back from the server and resolves them again. Finishing or pressing back returns the
 * members currently shown as the "result" extra.
 */
package com.dalrinor.workspace.task.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dalrinor.R;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.search.controller.adapter.MemberSortAdapter;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.workspace.task.utils.TaskUtils;
import com.dalrinor.workspace.task.TaskManager;
import com.dalrinor.workspace.task.model.request.EditTaskUserRequestModel;
import com.dalrinor.workspace.task.model.response.AddTaskCommentResponseModel;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;
import com.telnozo.view.pulltorefresh.PullableListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ParticipantActivity extends BasicBarActivity {
    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;
    private MemberSortAdapter userAdapter;
    /**
     * 1 means participants. Every other value means the people in charge. This drives the title,
     * the picker's preselection and the request type.
     */
    private int actorType;
    /**
     * Starts as the "Uid" extra and is changed in place by the picker callback, so it keeps the
     * ids the user last picked.
     */
    private ArrayList<Long> userIds;
    /**
     * The adapter holds this same list. Loads refill it in place and then notify the adapter,
     * rather than replacing the list.
     */
    private List<DBUserInfo> users = new ArrayList<>();

    @Override
    protected void activityDidFinish() {
        Intent intent = new Intent();
        // Hands back the resolved user records now on screen. The back-key handler does the same,
        // so the caller gets the same result either way.
        intent.putExtra("result", (Serializable)users);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_participant);
        actorType = getIntent().getIntExtra("isActor", 0);
        userIds = (ArrayList<Long>) this.getIntent().getSerializableExtra("Uid");
        this.setTitle(actorType == 1 ? "参与人" : "负责人");

        if(!getIntent().getBooleanExtra("isHideEditButton", false) ) {
            addRightItemText("编辑", view -> {
                UserOptions options = new UserOptions();
                final ArrayList<UserItem> selected = new ArrayList<>();
                // Only participants start with their current ids preselected. For people in charge
                // the picker opens with nothing selected.
                if (actorType == 1) {
                    for (int i = 0; i < userIds.size(); i++) {
                        UserItem item = new UserItem();
                        item.setId(userIds.get(i) + "");
                        selected.add(item);
                    }
                }
                options.setTitle("选择" + (actorType == 1 ? "参与人" : "负责人"));

                // With isFromCanyu, the current members are shown as disabled and new picks are
                // added to them. Without it, they are preselected and the picker's result replaces
                // them.
                if (getIntent().getBooleanExtra("isFromCanyu", false)) {
                    options.setDisabled(selected);
                } else {
                    if (selected.size() > 0) {
                        options.setSelecteds(selected);
                    }
                }
                UserManager.getInstance().intentToChecked(this, options, new UserCheckedListener() {
                    @Override
                    public void onChecked(List<UserItem> result, Context context) {
                        // Clearing here makes the picker result the full new list. With
                        // isFromCanyu the picks are appended, so an id chosen twice can appear
                        // twice in the request.
                        if(!getIntent().getBooleanExtra("isFromCanyu", false)) {
                            selected.clear();
                            userIds.clear();
                        }
                        for (int i = 0; i < result.size(); i++) {
                            UserItem user = new UserItem();
                            user.setId(result.get(i).getId());
                            selected.add(user);
                            // Ids come back from the picker as strings and are parsed to longs to
                            // keep userIds in step with the request.
                            userIds.add(Long.parseLong(result.get(i).getId()));
                        }

                        final ArrayList<String> ids = new ArrayList<>();
                        for (UserItem user : selected) {
                            ids.add(user.getId());
                        }

                        // The task id defaults to 0 when the extra is missing.
                        EditTaskUserRequestModel model = new EditTaskUserRequestModel(getIntent().getLongExtra("taskId", 0), ids);
                        // Only participants set the type. For people in charge the model keeps its
                        // own default.
                        if (actorType == 1) {
                            model.setType(1);
                        }
                        // The list is not updated from the picker result directly. It is reloaded
                        // from the server only after the edit succeeds. On failure, only a toast
                        // is shown.
                        TaskManager.getInstance().getDataManager().editTaskUser(model, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                            @Override
                            public void onSuccess(HttpResponse<AddTaskCommentResponseModel> object) {
                                loadTaskUsers();
                            }

                            @Override
                            public void onFail(String message) {
                                ToastUtils.showToast(message);
                            }
                        });
                        // Runs as soon as the request is sent, without waiting for the server's
                        // answer.
                        UserManager.getInstance().checkedComplete();
                    }
                });
            });
        }

        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (PullableListView) findViewById(R.id.content_view);
        // Pull-up is off and both refresh callbacks are empty, so pulling the list triggers no
        // reload.
        listView.setPullUpEnabled(false);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
        userAdapter = new MemberSortAdapter(this,users , true, 1, false);
        listView.setAdapter(userAdapter);
        // The first display uses the ids from the intent as they are, without asking the server.
        TaskUtils.getMemberList(userIds, new DMListener<List<DBUserInfo>>() {
            @Override
            public void onFinish(List<DBUserInfo> obs) {
                users.clear();
                users.addAll(obs);
                userAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 reacts only to the first key event of a press. Other keys fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
            intent.putExtra("result", (Serializable)users);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void loadTaskUsers() {
        // users is emptied once the members are loaded. If the request fails, it keeps its users.
        // Same mapping as the edit request: 1 for participants, 0 otherwise.
        int type = 0;
        if (actorType == 1) {
            type = 1;
        }
        TaskManager.getInstance().getDataManager().getTaskUser(getIntent().getLongExtra("taskId", 0), type, new HttpInterface<HttpResponse<ArrayList<Long>>>() {
            @Override
            public void onSuccess(HttpResponse<ArrayList<Long>> object) {
                // Drop duplicate user ids before resolving them
                List<Long> tempUsers = new ArrayList<>();
                for (Long user_id : object.getData()) {
                    // Keeps the first occurrence and preserves order. For example, [5, 7, 5]
                    // becomes [5, 7].
                    if(!tempUsers.contains(user_id)){
                        tempUsers.add(user_id);
                    }
                }
                TaskUtils.getMemberList(tempUsers, new DMListener<List<DBUserInfo>>() {
                    @Override
                    public void onFinish(List<DBUserInfo> obs) {
                        users.clear();
                        users.addAll(obs);
                        userAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFail(String message) {
                ToastUtils.showToast(message);
            }
        });
    }
}
