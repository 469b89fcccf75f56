/*
 * Applies one incremental sync of execution comments to the local database. Inserted and updated
 * rows are merged and written with insertOrReplaceInTx, and deleted keys are removed with
 * deleteByKeyInTx, each in its own transaction. Only when something changed does it clear the
 * manager's comment cache, save max_identity under the callback's cache key and notify observers
 * on the main thread. The optional callback receives "" in every case.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.crm2.sale.model.bean.IncrementBean;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;

import java.util.ArrayList;
import java.util.List;

class ExecutionCommentIncrementTask implements Runnable {
    final ExecutionCommentIncrementCallback incrementCallback;
    final HttpResponse response;

    ExecutionCommentIncrementTask(ExecutionCommentIncrementCallback executionCommentIncrementCallback, HttpResponse httpResponse) {
        this.incrementCallback = executionCommentIncrementCallback;
        this.response = httpResponse;
    }

    @Override
    public void run() {
        // Inserts and updates both become insert-or-replace, so merging them needs one
        // transaction.
        List list = new ArrayList();
        list.addAll(((IncrementBean) this.response.getData()).insert);
        list.addAll(((IncrementBean) this.response.getData()).update);
        List<Long> deletes = ((IncrementBean) this.response.getData()).delete;
        if (list.size() != 0) {
            this.incrementCallback.executionManager.getDaoSession().getDBExecutionCommentDao().insertOrReplaceInTx(list);
        }
        if (deletes.size() != 0) {
            this.incrementCallback.executionManager.getDaoSession().getDBExecutionCommentDao().deleteByKeyInTx(deletes);
        }
        // For example, 0 upserts with 2 deletes still counts as a change and advances the
        // identity; 0 and 0 leaves the stored identity as it was.
        boolean needCallback = !(list.size() == 0 && deletes.size() == 0);
        if (needCallback) {
            // The cache is cleared after the writes, so later reads through commentCache start
            // from the updated table.
            this.incrementCallback.executionManager.commentCache.clear();
            SaleIncrementStore.putStoredLong(this.incrementCallback.cacheKey, ((IncrementBean) this.response.getData()).max_identity);
            this.incrementCallback.executionManager.notifyAllOnMainThread("onExecutionCommentIncrementComplete");
        }
        if (this.incrementCallback.callback != null) {
            this.incrementCallback.callback.onSuccess("");
        }
    }
}
