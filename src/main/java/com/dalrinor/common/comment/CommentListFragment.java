/*
 * Abstract fragment that lists comments for one business item under a header with a reply button,
 * and hosts the CommentDialog used to write them. Subclasses supply the business id, task type,
 * loading, submitting and the comment permission. The fragment registers with the task workspace
 * data manager in onCreateView and unregisters in onDestroy; between those, each comment-increment
 * notice reloads the list. Attachments are uploaded one batch at a time on a private single-thread
 * executor, which is shut down on destroy.
 */
package com.dalrinor.common.comment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.common.comment.adapter.CommentAdapter;
import com.dalrinor.common.comment.bean.CommentListResponseModel;
import com.dalrinor.core.utils.ScreenUtils;
import com.dalrinor.file.task.upload.UploadTask;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.file.manager.FileTaskManager;
import com.dalrinor.foundation.controller.fragment.BasicBarFragment;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.workspace.task.TaskWorkspaceManager;
import com.dalrinor.workspace.task2.interfaces.notify.OnTaskCommentIncrementListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class CommentListFragment extends BasicBarFragment implements OnTaskCommentIncrementListener {
    private RecyclerView recyclerView;

    /**
     * This list object is passed to CommentAdapter when the view is built; getCommentCount counts
     * its entries, so the header view is not counted.
     */
    public List<CommentListResponseModel> comments = new ArrayList<>();
    public  DataSourceListener dataSourceListener;
    public CommentAdapter adapter;
    CommentDialog commentDialog;
    int taskType;
    long businessId;

    public int getCommentCount() {

        return comments.size();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_approve_comment, container, false);

        TaskWorkspaceManager.getInstance().getDataManager().register(this);

        // Both ids are read before the dialog is built because they form its draft key: task type
        // 3 and business id 100 store drafts as 3_100.
        businessId = getBusinessId();
        taskType = getTaskType();

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_approver_comment);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        commentDialog = new CommentDialog("" + taskType, businessId);
        // Attachment buttons are hidden when the subclass denies commenting; this runs before the
        // dialog lays out, which the dialog needs.
        commentDialog.setAttachmentsHidden(!canComment());

        adapter = new CommentAdapter(recyclerView.getContext(), commentDialog, comments);
        commentDialog.setCommitListener(new CommitCommentListener(this));
        commentDialog.setResultListener(new CommentFileResultListener(this));
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.head_approval_comment, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
        ((LinearLayout) inflate.findViewById(R.id.ll_comment)).setLayoutParams(layoutParams);
        inflate.findViewById(R.id.tv_comment_head).setOnClickListener(new ReplyButtonClickListener(this));

        adapter.addHeaderView(inflate);

        recyclerView.addItemDecoration(new DividerItemDecoration(context, 0, 2, Color.parseColor("#EEEEEE")));
        recyclerView.setAdapter(adapter);
        // First asks the subclass to load comments, then calls the data manager's
        // getTaskCommentList with a null callback.
        loadComments(businessId, taskType);
        TaskWorkspaceManager.getInstance().getDataManager().getTaskCommentList(businessId, taskType, null);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TaskWorkspaceManager.getInstance().getDataManager().unregister(this);
        // shutdown lets already queued uploads run but refuses new ones, so uploadFiles cannot be
        // used after destroy.
        executor.shutdown();
    }

    private ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void onTaskCommentIncrement() {
        loadComments(businessId, taskType);
    }

    public abstract void submitComment(long id, int taskType, long targetId, String data, List<FilePath> serverModelFiles);

    public abstract void loadComments(long targetId, long taskType);

    public abstract long getBusinessId();

    public abstract int getTaskType();

    public abstract boolean canComment();

    final void uploadFiles(List<String> files, long replyCommentId, String draft) {
        showLoading();
        // Loading is shown on the calling thread, while task creation and upload start run on the
        // executor. Each path becomes one file-type upload task, all are wrapped in one composite
        // task, and UploadCompleteListener receives the tasks, paths, reply id and draft text.
        executor.submit(() -> {
            ArrayList<UploadTask> tasks = new ArrayList<>();
            FileTaskManager fileTaskManager = FileTaskManager.getInstance();
            for (String file : files) {
                tasks.add(fileTaskManager.createTask(file, FileUtils.FileType.FILE_TYPE_FILE));
            }
            fileTaskManager.startUpload(fileTaskManager.createCompositeTask(tasks), null, new UploadCompleteListener(this, tasks, files, replyCommentId, draft));
        });
    }


    public void setDataSourceListener(DataSourceListener listener) {
        dataSourceListener = listener;
    }

    // 评论的总数
    public interface DataSourceListener {
        void dataSourceCount(Integer count);
    }
}
