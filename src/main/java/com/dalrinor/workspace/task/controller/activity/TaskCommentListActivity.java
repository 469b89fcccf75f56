/*
 * Shows a task's comments 20 per page from the local database and keeps them in step with the
 * server through incremental syncs. Posting goes from the CommentDialog to addComment and then to
 * loadComments(1, 0), which fetches newer comments and shows page 1 again. Scrolling to the end
 * calls onLoadMoreRequested, which moves the page field, checks the local rows and then calls
 * loadComments(page, 1) to fetch older ones. loadComments only requests the sync; what it displays
 * is always the local read that follows.
 */
package com.dalrinor.workspace.task.controller.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrinor.R;
import com.dalrinor.common.comment.CommentDialog;
import com.dalrinor.common.comment.EditBottomDialog;
import com.dalrinor.common.comment.adapter.CommentAdapter;
import com.dalrinor.common.comment.bean.CommentListResponseModel;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.response.user.IncrementResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.workspace.task.TaskManager;
import com.dalrinor.workspace.task.utils.TaskUtils;
import com.dalrinor.workspace.task.model.db.bean.DBTaskCommenList;
import com.dalrinor.workspace.task.model.request.AddTaskCommentRequestModel;
import com.dalrinor.workspace.task.model.request.MyTaskCommenListRequestModel;
import com.dalrinor.workspace.task.model.response.AddTaskCommentResponseModel;

import java.util.ArrayList;
import java.util.List;

public class TaskCommentListActivity extends BasicBarActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView recyclerView;
    private CommentAdapter commentAdapter;
    private long taskId;
    private CommentDialog commentDialog;
    /**
     * The current local page, starting at 1. Only onLoadMoreRequested changes it. loadComments
     * takes its own page parameter, which hides this field.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_comment_list);
        this.setTitle("任务评论详情");
        taskId = getIntent().getLongExtra("taskId", 0);
        // The dialog both opens the comment editor and, through this listener, sends every
        // submitted comment to addComment.
        commentDialog = new CommentDialog("TASK", taskId);
        commentDialog.setCommitListener(new EditBottomDialog.OnCommentCommitListener() {
            @Override
            public void onCommit(long replyUid, String content) {
                addComment(replyUid, content);
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.refresh_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 0, 2, Color.parseColor("#EEEEEE")));
        recyclerView.setHasFixedSize(true);
        // Starts empty so the list and its load-more hook exist before the local read finishes.
        commentAdapter = new CommentAdapter(this, commentDialog, new ArrayList<CommentListResponseModel>());
        commentAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(commentAdapter);
        findViewById(R.id.ll_add_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager ft = getSupportFragmentManager();
                commentDialog.setHint("请输入评论内容");
                commentDialog.showWithHint(ft, "commentDialog");
            }
        });
        // The first load reads only the local database. The server is contacted only after a post
        // or on load-more.
        TaskManager.getInstance().getDataManager().getTaskCommenList(page, 20, taskId, new DMListener<List<DBTaskCommenList>>() {
            @Override
            public void onFinish(List<DBTaskCommenList> obs) {
                List<CommentListResponseModel> temp_comments = new ArrayList<>();
                for (DBTaskCommenList temp_comment : obs) {
                    CommentListResponseModel commentListResponseModel = new CommentListResponseModel();
                    commentListResponseModel.setContent(temp_comment.getContent());
                    commentListResponseModel.setId(temp_comment.getId());
                    commentListResponseModel.setUid(temp_comment.getUid());
                    if (temp_comment.getTo_uid() != null) {
                        // to_uid goes through its string form so that it is parsed to a long. When
                        // it is null, reply_uid is left unset.
                        commentListResponseModel.setReply_uid(Long.parseLong(temp_comment.getTo_uid() + ""));
                    }
                    commentListResponseModel.setInsert_time(temp_comment.getInsert_time());
                    temp_comments.add(commentListResponseModel);
                }
                // A new adapter replaces the empty one. Because of that, the load-more listener
                // has to be registered again on the new instance.
                commentAdapter = new CommentAdapter(TaskCommentListActivity.this,commentDialog, temp_comments);
                commentAdapter.setOnLoadMoreListener(TaskCommentListActivity.this, recyclerView);
                recyclerView.setAdapter(commentAdapter);
            }
        });
    }

    private void addComment(long reply_uid, String content) {
        AddTaskCommentRequestModel model = new AddTaskCommentRequestModel(taskId, content);
        // A nonzero value is sent as the request's to_comment_id. A value of 0 leaves it unset,
        // which posts a top-level comment.
        if (reply_uid != 0) {
            model.setTo_comment_id(reply_uid);
        }
        TaskManager.getInstance().getDataManager().addTaskComment(model, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
            @Override
            public void onSuccess(HttpResponse<AddTaskCommentResponseModel> object) {
                // After a post, the newer comments are synced and page 1 is shown, ending on the
                // top of the list.
                loadComments(1, 0);
            }

            @Override
            public void onFail(String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    // Syncs comments from the server, then reloads the given page from the local database
    private void loadComments(final int page, final int incrementType) {
        MyTaskCommenListRequestModel model = new MyTaskCommenListRequestModel(taskId + "");
        // Type 0 sends the increment time stored under the upward key, and type 1 the one under
        // the DOWN key. Any other type sends 0.
        long identiy = 0;
        if (incrementType == 0)
            identiy = TaskUtils.getIncrementTimes("TASK_COMMENT_LIST_INCREMENT_" + taskId);
        else if(incrementType == 1)
            identiy = TaskUtils.getIncrementTimes("TASK_COMMENT_LIST_INCREMENT_DOWN_" + taskId);
        model.setIdentity(identiy);
        model.setIncrement_type(incrementType);
        // One sync can bring in up to 500 comments. The view still reads 20 per page locally.
        model.setLimit(500);
        TaskManager.getInstance().getDataManager().getTaskCommenList(model, new HttpInterface<HttpResponse<IncrementResponse<DBTaskCommenList>>>() {
            @Override
            public void onSuccess(HttpResponse<IncrementResponse<DBTaskCommenList>> object) {
                // The server response body is not read here. Only the local read of the requested
                // page reaches the adapter.
                TaskManager.getInstance().getDataManager().getTaskCommenList(page, 20, taskId, new DMListener<List<DBTaskCommenList>>() {
                    @Override
                    public void onFinish(List<DBTaskCommenList> obs) {
                        List<CommentListResponseModel> temp_comments = new ArrayList<>();
                        for (DBTaskCommenList temp_comment : obs) {
                            CommentListResponseModel commentListResponseModel = new CommentListResponseModel();
                            commentListResponseModel.setContent(temp_comment.getContent());
                            commentListResponseModel.setId(temp_comment.getId());
                            commentListResponseModel.setUid(temp_comment.getUid());
                            if (temp_comment.getTo_uid() != null) {
                                commentListResponseModel.setReply_uid(Long.parseLong(temp_comment.getTo_uid() + ""));
                            }
                            commentListResponseModel.setInsert_time(temp_comment.getInsert_time());
                            temp_comments.add(commentListResponseModel);
                        }
                        // The local read holds every comment up to the page, so both types replace
                        // what the adapter shows. A type 1 read that adds nothing ends the list.
                        if(incrementType == 1 && temp_comments.size() <= commentAdapter.getData().size()) {
                            commentAdapter.loadMoreEnd(true);
                            return;
                        }
                        commentAdapter.setNewData(temp_comments);

                        // Type 0 scrolls to the top, and both types end the load-more state.
                        if(incrementType == 0) {
                            recyclerView.smoothScrollToPosition(0);
                        }
                        commentAdapter.loadMoreComplete();
                    }
                });
            }

            @Override
            public void onFail(String message) {
                ToastUtils.showToast(message);
                // Only a load-more sync resets the adapter's loading state on failure. A failed
                // sync after a post only shows a toast.
                if (incrementType == 1) {
                    commentAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        // Moved before the local read, so a short read can undo it.
        page++;
        TaskManager.getInstance().getDataManager().getTaskCommenList(page, 20, taskId, new DMListener<List<DBTaskCommenList>>() {
            @Override
            public void onFinish(List<DBTaskCommenList> obs) {
                // A read of fewer than 20 rows moves back to the previous page, and an empty read
                // also marks the end. For example, page 3 returning 5 rows sets page to 2 and then
                // syncs. In every case the type 1 sync runs with the resulting page.
                if (obs.size() < 20 && page > 0) {
                    if (obs.size() == 0) {
                        commentAdapter.loadMoreEnd(true);
                    }
                    page--;
                }
                loadComments(page, 1);
            }
        });
    }
}
