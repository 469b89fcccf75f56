/*
 * Shows a task's comments a page of 20 at a time from a local comment store, syncs that store with
 * the server, and sends new comments or replies. Pull-to-refresh asks the server for newer
 * comments. Load-more first reads a deeper local page and asks the server for older comments only
 * when the local rows run short. After each server sync, setData rebuilds the list from the local
 * store rather than from the response. Tapping a comment's reply button sets to_comment_id, which
 * the next send attaches so the new comment is posted as a reply.
 */
package com.dalrinor.oa.task.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.response.user.IncrementResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.db.DBTaskCommenListMode;
import com.dalrinor.oa.db.bean.DBTaskCommenList;
import com.dalrinor.oa.task.TaskManager;
import com.dalrinor.oa.task.adapter.TaskCommentListAdapter;
import com.dalrinor.oa.task.impl.ButtonClickListen;
import com.dalrinor.workspace.task.model.request.AddTaskCommentRequestModel;
import com.dalrinor.oa.task.model.request.MyTaskCommenListRequestModel;
import com.dalrinor.workspace.task.model.response.AddTaskCommentResponseModel;
import com.dalrinor.oa.task.utils.TaskUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;
import com.telnozo.view.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

public class TaskCommentListActivity extends BaseActionBarActivity {
    private PullToRefreshLayout ptrl;
    private PullableListView listView;
    private EditText et_task_detail_addcomment;
    private List<DBTaskCommenList> dataBean = new ArrayList<DBTaskCommenList>();
    private TaskCommentListAdapter adapter;
    /**
     * 0 means a plain comment; any other value is the id of the comment being replied to.
     */
    private long to_comment_id = 0;
    private long taskId;
    /**
     * The local page reached so far, at 20 rows per page. Load-more raises it, and a failed server
     * load-more lowers it again.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_comment_list);
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager.setText("任务评论详情")
                .setBackText("返回");

        taskId = getIntent().getLongExtra("taskId", 0);
        ptrl = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (PullableListView) findViewById(R.id.content_view);
        listView.cannotrefresh(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ToastView.toast(TaskCommentListActivity.this, "", "");
            }
        });
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A refresh goes back to page 1 and asks the server for newer comments (type 0).
                page = 1;
                setData(1, 0);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                page++;
                DBTaskCommenListMode.getInstance().getList(page, 20, taskId, new DMListener<List<DBTaskCommenList>>() {
                    @Override
                    public void onFinish(List<DBTaskCommenList> data) {
                        // The check treats the result as every row up to this page. For example,
                        // page 2 needs 40 rows; if only 35 are stored, older comments are fetched
                        // from the server with type 1. Otherwise the 40 rows replace the list with
                        // no server call.
                        if(data.size()<page*20){
                           setData(page,1);
                        }else{
                            dataBean.clear();
                            dataBean.addAll(data);
                            ptrl.loadmoreFinish(0);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

            }
        });
        et_task_detail_addcomment = (EditText) findViewById(R.id.et_task_detail_addcomment);
        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sending is disabled while the request is in flight, so a second tap cannot post
                // twice. Each branch below turns it back on.
                findViewById(R.id.send).setEnabled(false);
                // Only an exactly empty field is rejected; text made only of spaces is sent.
                if (et_task_detail_addcomment.getText().toString().equals("")) {
                    ToastView.toast(TaskCommentListActivity.this, "评论内容不能为空", "");
                    findViewById(R.id.send).setEnabled(true);
                } else {
                    AddTaskCommentRequestModel addTaskCommentRequestModel = new AddTaskCommentRequestModel(taskId, et_task_detail_addcomment.getText().toString());

                    // The reply target goes into the request only when a reply button has set it.
                    if (to_comment_id != 0) {
                        addTaskCommentRequestModel.setTo_comment_id(to_comment_id);
                    }
                    TaskManager.getInstance().dataManager.addTaskComment(addTaskCommentRequestModel, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                        @Override
                        public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data) {
                            et_task_detail_addcomment.setText("");
                            // The list is refreshed after a post so the new comment shows up, and
                            // the reply target is reset so the next comment is a plain one.
                            setData(1,0);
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
        //初始化数据
        DBTaskCommenListMode.getInstance().getList(page, 20, taskId, new DMListener<List<DBTaskCommenList>>() {
            @Override
            public void onFinish(List<DBTaskCommenList> data) {
                // The adapter is only created here, once the first local page has loaded; setData
                // and load-more call it to redraw and depend on this having run.
                dataBean.addAll(data);
                adapter = new TaskCommentListAdapter(TaskCommentListActivity.this, dataBean);
                adapter.setOnButtonClickListen(new ButtonClickListen() {
                    @Override
                    public void OnClick(final int position) {
                        // The author of the chosen comment is looked up so the input hint can read
                        // "回复<name>的评论：".
                        TaskUtils.getMember(dataBean.get(position).getUid(), new DMListener<DBUserInfo>() {
                            @Override
                            public void onFinish(DBUserInfo mmber) {
                                if (mmber == null || mmber.getUsername() == null) {
                                    //不处理
                                } else {
                                    et_task_detail_addcomment.setHint("回复" + mmber.getUsername() + "的评论：");
                                }
                                // The reply target is set even when no member or username is
                                // found, so a reply can be sent without the hint.
                                to_comment_id = dataBean.get(position).getId();
                            }
                        });
                    }
                });
                listView.setAdapter(adapter);

            }
        });

    }
    /**
     * type 0 asks for comments newer than the stored increment time, and type 1 for comments older
     * than the stored lower bound. Any other value sends identity 0. Up to 500 comments are
     * requested at once.
     */
    private void setData(final int page, final int type){
        MyTaskCommenListRequestModel myTaskCommenListRequestModel =new MyTaskCommenListRequestModel(taskId+"");
        long identity = 0;
        if(type == 0){
             identity=DBTaskCommenListMode.getInstance().getIncrementTime(taskId+"");
        }else if(type == 1){
             identity=DBTaskCommenListMode.getInstance().getDownIncrementTime(taskId+"");
        }
        myTaskCommenListRequestModel.setIdentity(identity);
        myTaskCommenListRequestModel.setIncrement_type(type);
        myTaskCommenListRequestModel.setLimit(500);

        TaskManager.getInstance().dataManager.getTaskCommenList(myTaskCommenListRequestModel, new HttpInterface<HttpResponse<IncrementResponse<DBTaskCommenList>>>() {
            @Override
            public void onSuccess(HttpResponse<IncrementResponse<DBTaskCommenList>> data) {
                // After the server call, the list is read back from the local store for the given
                // page, not taken from the response body.
                DBTaskCommenListMode.getInstance().getList(page, 20, taskId, new DMListener<List<DBTaskCommenList>>() {
                    @Override
                    public void onFinish(List<DBTaskCommenList> toData) {
                        dataBean.clear();
                        dataBean.addAll(toData);
                        if (type == 0) {
                            ptrl.refreshFinish(0);

                        } else {
                            ptrl.loadmoreFinish(0);

                        }
                        adapter.notifyDataSetChanged();
                        // Scrolls to the position equal to the number of comments the server
                        // returned.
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
                    // The parameter page shadows the field, so the field is named explicitly to
                    // undo load-more's increment after a failed fetch.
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
