/*
 * Handles the server reply to a comment request made by ActiveManager. On success it writes the
 * returned DBActiveComment to the local database on the manager's single-thread executor. It then
 * posts back through the manager's handler to drop the comment's commentCache entry and hand the
 * data to the callback. On a failed reply it shows the server message as a toast and reports it. A
 * network error skips the toast and sends the exception message straight to onFail.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.db.bean.DBActiveComment;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.concurrent.ExecutorService;

import okhttp3.Call;

/**
 * ActiveManager 评论的网络回调
 */
class ActiveCommentCallback extends HttpCallBack<HttpResponse<DBActiveComment>> {
    final ActiveManager manager;
    /**
     * Key removed from manager.commentCache once the returned comment has been stored.
     */
    final long commentId;
    final ResultCallBack callback;

    ActiveCommentCallback(ActiveManager manager, long commentId, ResultCallBack callback) {
        this.manager = manager;
        this.commentId = commentId;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if (this.callback != null) {
            this.callback.onFail(e.getMessage());
        }
    }

    @Override
    public void onResponse(HttpResponse<DBActiveComment> response) {
        if (response.isSuccess()) {
            // manager must be a CrmDataManager at runtime, or this cast throws. The fields are
            // copied into locals that the lambdas capture.
            ExecutorService singleThread = ((CrmDataManager) manager).singleThread;
            long id = this.commentId;
            ResultCallBack resultCallBack = this.callback;

            // 在单线程中写入数据库，再回到主线程通知结果
            singleThread.submit(() -> {
                // insertOrReplace overwrites a row with the same key, so a repeated reply for one
                // comment still leaves a single row.
                manager.getDaoSession().getDBActiveCommentDao().insertOrReplace(response.getData());
                manager.handler.post(() -> {
                    // The cache entry is cleared only after the insert has run, because this post
                    // is queued from inside the executor task.
                    manager.commentCache.remove(id);
                    if (resultCallBack != null) {
                        resultCallBack.onSuccess(response.getData());
                    }
                });
            });
            return;
        }
        // The toast appears whether or not a callback was supplied.
        ToastUtils.showToast(response.getMsg());
        ResultCallBack resultCallBack = this.callback;
        if (resultCallBack != null) {
            resultCallBack.onFail(response.getMsg());
        }
    }
}
