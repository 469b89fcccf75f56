/*
 * Handles the server reply to an activity comment request. On success it writes the returned
 * comment into the local comment table on the manager's single worker thread. Once that write is
 * done, it posts back through the manager's handler to drop the activity's cached comments and
 * report the comment to the caller. On failure it shows the server message as a toast and reports
 * it through the callback, which may be null.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.db.bean.DBActiveComment;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import okhttp3.Call;

class ActiveCommentCallback2
        extends HttpCallBack<HttpResponse<DBActiveComment>> {
    final ActiveManager ActiveManager;
    final long activeId;
    final ResultCallBack callback;

    ActiveCommentCallback2(
            ActiveManager activemanager, long activeId, ResultCallBack resultcallback) {
        ActiveManager = activemanager;
        this.activeId = activeId;
        callback = resultcallback;
    }

    @Override
    public void onError(Call call, Exception exception) {
        // The base class handles the error first, so any shared error handling runs before the
        // caller hears of the failure.
        super.onError(call, exception);
        if (callback != null) {
            callback.onFail(exception.getMessage());
        }
    }

    @Override
    public void onResponse(final HttpResponse<DBActiveComment> response) {
        if (response.isSuccess()) {
            // Running the write on the shared single thread keeps it in order with the manager's
            // other database writes. It also keeps the write off the thread that delivered the
            // reply.
            ActiveManager.singleThread.submit(new Runnable() {
                public void run() {
                    ActiveManager.getDaoSession()
                            .getDBActiveCommentDao().insertOrReplace(response.getData());
                    // This post is made only after insertOrReplace returns. A caller that reloads
                    // comments on success will therefore find the new row already stored.
                    ActiveManager.handler.post(new Runnable() {
                        public void run() {
                            // Removing the cache entry forces the next comment read for this
                            // activity to reload instead of serving the stale list.
                            ActiveManager.commentCache.remove(activeId);
                            if (callback != null) {
                                callback.onSuccess(response.getData());
                            }
                        }
                    });
                }
            });
        } else {
            // On this path the user sees a toast. The network-error path shows none.
            ToastUtils.showToast(response.getMsg());
            if (callback != null)
                callback.onFail(response.getMsg());
        }
    }
}
