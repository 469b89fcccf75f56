/*
 * Shows the comment thread of one task, identified by the taskId extra, and lets the user post a
 * new comment or a reply. Rows are read from a local comment store in pages of 20 into the shared
 * dataBean list, which the adapter displays. A pull-down refresh, or a load-more that finds too
 * few local rows, asks the server through TaskManager for comments and then rereads the local
 * store. Posting sends the text, plus the id of the comment being answered when a row's reply
 * button was pressed, and then refreshes the thread.
 */
package com.dalrinor.oa.task.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.request.task.AddTaskCommentRequestModel;
import com.dalrinor.oa.task.model.request.MyTaskCommenListRequestModel;
import com.dalrinor.common.http.response.task.AddTaskCommentResponseModel;
import com.dalrinor.common.http.response.user.IncrementResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im.db.bean.DBBaseMember;
import com.dalrinor.oa.db.DBTaskCommenListMode;
import com.dalrinor.oa.db.bean.DBTaskCommenList;
import com.dalrinor.oa.manager.TaskManager;
import com.dalrinor.oa.task.adapter.TaskCommentListAdapter;
import com.dalrinor.oa.task.impl.ButtonClickListen;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;
import com.telnozo.view.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

public class TaskCommentListActivity extends BaseActionBarActivity {

    private EditText et_task_detail_addcomment;//评论edittext
    private PullableListView listView;
    private PullToRefreshLayout ptrl;
    private TaskCommentListAdapter adapter;//任务评论adapter
    /**
     * Backing list given to the adapter; every load clears or appends to this same instance and
     * then notifies the adapter, so the adapter keeps seeing current rows.
     */
    private List<DBTaskCommenList> dataBean = new ArrayList<>();
    private TaskManager taskManager;
    /**
     * Id of the comment being replied to, where 0 means a top-level comment; a row's reply button
     * sets it and only a successful post clears it.
     */
    private long to_comment_id = 0;
    private long taskId;//任务id

    /**
     * Current page of 20 rows; load-more increments it before querying and a failed server
     * load-more decrements it again.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_comment_list_old);
        new ActionMenuManager().setText("任务评论详情").setBackText("返回");
        taskManager = new TaskManager(this);
        taskId = getIntent().getLongExtra("taskId", 0);
        ptrl = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (PullableListView) findViewById(R.id.content_view);
        listView.cannotrefresh(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ToastView.toast(TaskCommentListActivity.this, "", "");
            }
        });


        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A refresh restarts at the first page and requests type 0 (up) from the server.
                page = 1;
                setData(1, 0);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                page++;
                DBTaskCommenListMode.getInstance().getList(page, 20, taskId, new DMListener<List<DBTaskCommenList>>() {
                    @Override
                    public void onFinish(List<DBTaskCommenList> data) {
                        // The size is compared with page * 20 and on success the whole list is
                        // replaced, so the local query is treated as returning every row up to
                        // this page: for page 2, 40 rows are enough, while 35 rows fall through to
                        // a server fetch of type 1 (down).
                        if (data.size() < page * 20) {
                            setData(page, 1);
                        } else {
                            dataBean.clear();
                            dataBean.addAll(data);
                            adapter.notifyDataSetChanged();
                            ptrl.loadmoreFinish(0);
                        }
                    }
                });
            }
        });

        et_task_detail_addcomment = (EditText) findViewById(R.id.et_task_detail_addcomment);

        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled while a post is in flight so a second tap cannot send
                // the same text twice; each branch below enables it again.
                findViewById(R.id.send).setEnabled(false);
                // Only an exactly empty string is rejected, so text made only of spaces is still
                // sent.
                if (et_task_detail_addcomment.getText().toString().equals("")) {
                    ToastView.toast(TaskCommentListActivity.this, "评论内容不能为空", "");
                    findViewById(R.id.send).setEnabled(true);
                } else {
                    AddTaskCommentRequestModel addTaskCommentRequestModel = new AddTaskCommentRequestModel(taskId, et_task_detail_addcomment.getText().toString());
                    if (to_comment_id != 0)
                        addTaskCommentRequestModel.setTo_comment_id(to_comment_id);

                    taskManager.addTaskComment(addTaskCommentRequestModel, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                        @Override
                        public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data) {
                            // After a post the thread is fetched again from page 1 and the reply
                            // target is cleared; on failure the target is kept, so a retry still
                            // answers the same comment.
                            et_task_detail_addcomment.setText("");
                            setData(1, 0);
                            to_comment_id = 0;
                            findViewById(R.id.send).setEnabled(true);
                        }

                        @Override
                        public void onFail(String error) {
                            ToastView.toast(TaskCommentListActivity.this, error, "");
                            findViewById(R.id.send).setEnabled(true);
                        }
                    });
                }
            }
        });

        // The first fill comes from the local store alone, with no server request, and the adapter
        // is built and bound once those rows arrive.
        DBTaskCommenListMode.getInstance().getList(page, 20, taskId, new DMListener<List<DBTaskCommenList>>() {
            @Override
            public void onFinish(List<DBTaskCommenList> data) {
                dataBean.addAll(data);
                adapter = new TaskCommentListAdapter(TaskCommentListActivity.this, dataBean);

                adapter.setOnButtonClickListen(new ButtonClickListen() {
                    @Override
                    public void OnClick(int position) {
                        // The uid is turned into a string key for the member lookup; if no member
                        // or name is found the hint stays unchanged, but the reply target is still
                        // set.
                        DBBaseMember mmber = DBMemberModel.getInstance().getBaseMemberInfo(dataBean.get(position).getUid() +  "");
                        if (mmber != null && mmber.getName() != null)
                            et_task_detail_addcomment.setHint("回复" + mmber.getName() + "的评论：");
                        to_comment_id = dataBean.get(position).getId();
                    }
                });
                listView.setAdapter(adapter);
            }
        });
    }

    /***
     * 获取任务评论列表数据
     *
     * @param type 0向上；1向下
     */
    private void setData(final int page, final int type) {
        // The page parameter shadows the field: the local reread uses the value passed in, while
        // onFail adjusts the field through TaskCommentListActivity.this.
        MyTaskCommenListRequestModel myTaskCommenListRequestModel = new MyTaskCommenListRequestModel(taskId + "");
        // identity is the increment mark sent to the server, taken from getIncrementTime for type
        // 0 or getDownIncrementTime for type 1; any other type sends 0.
        long identity = 0;
        if (type == 0) {
            identity = DBTaskCommenListMode.getInstance().getIncrementTime(taskId + "");
        } else if (type == 1) {
            identity = DBTaskCommenListMode.getInstance().getDownIncrementTime(taskId + "");
        }

        myTaskCommenListRequestModel.setIdentity(identity);
        myTaskCommenListRequestModel.setIncrement_type(type);
        // The server is asked for up to 500 comments per request, while the screen still reads the
        // store 20 rows per page.
        myTaskCommenListRequestModel.setLimit(500);

        taskManager.getTaskCommenList(myTaskCommenListRequestModel, new HttpInterface<HttpResponse<IncrementResponse<DBTaskCommenList>>>() {
            @Override
            public void onSuccess(final HttpResponse<IncrementResponse<DBTaskCommenList>> data) {
                // The response rows are not copied into dataBean; the list is reread from the
                // local store for the requested page, and the response is used only for its count.
                DBTaskCommenListMode.getInstance().getList(page, 20, taskId, new DMListener<List<DBTaskCommenList>>() {
                    @Override
                    public void onFinish(List<DBTaskCommenList> data1) {
                        dataBean.clear();
                        dataBean.addAll(data1);
                        if (type == 0) {
                            ptrl.refreshFinish(0);
                        } else {
                            ptrl.loadmoreFinish(0);
                        }
                        adapter.notifyDataSetChanged();
                        // Scrolls to a position equal to the count reported by the server
                        // response.
                        listView.setSelection(data.getData().getCount());
                    }
                });
            }

            @Override
            public void onFail(String error) {
                ToastView.toast(TaskCommentListActivity.this, error, "");
                if (type == 0) {
                    ptrl.refreshFinish(0);
                } else {
                    // Only a failed load-more rolls the page back, so the next load-more retries
                    // the same page; a refresh has already set page to 1.
                    TaskCommentListActivity.this.page--;
                    ptrl.loadmoreFinish(0);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
