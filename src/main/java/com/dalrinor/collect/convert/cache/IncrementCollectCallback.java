/*
 * Applies a server increment of collections to the local database. When the response succeeds,
 * reports a max_identity above the identity that was sent, and the manager's executor is still
 * running, the work runs on that executor: inserts and updates are classified and written with
 * insertOrReplace, and deletes are removed by key. Then, on the handler, the new identity is
 * stored, observers are notified if requested, and the listener gets true. In every other case
 * only the listener, if there is one, gets false.
 */
package com.dalrinor.collect.convert.cache;

import com.dalrinor.collect.convert.CollectConverter;
import com.dalrinor.collect.model.bean.IncrementBean;
import com.dalrinor.collect.model.db.bean.DBCollection;
import com.dalrinor.collect.model.request.CollectIncrementRequest;
import com.dalrinor.collect.prefs.CollectPrefs;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.ListUtils;

class IncrementCollectCallback extends HttpCallBack<HttpResponse<IncrementBean<DBCollection>>> {
    final CollectManager manager;
    final CollectIncrementRequest request;
    final boolean notifyOnSuccess;
    final DMListener listener;

    IncrementCollectCallback(CollectManager manager,
                             CollectIncrementRequest request,
                             boolean notifyOnSuccess,
                             DMListener listener) {
        this.manager = manager;
        this.request = request;
        this.notifyOnSuccess = notifyOnSuccess;
        this.listener = listener;
    }

    @Override
    public void onResponse(HttpResponse<IncrementBean<DBCollection>> response) {
        // Example: with identity 40 sent and a server max_identity of 55 the changes are applied;
        // with a max_identity of 40 nothing is written and the listener gets false. A shut-down
        // executor, after clearInstance, also leads to the false branch.
        if (response.isSuccess() && response.getData().max_identity > request.getIdentity()
                && !manager.executor.isShutdown()) {
            // 在子线程中写入数据库
            manager.executor.submit(() -> {
                if (!ListUtils.isEmpty(response.getData().insert)) {
                    for (DBCollection collection : response.getData().insert) {
                        // 插入前转换type，否则无法进行分类查询
                        CollectConverter.classifyCollection(collection);
                    }
                    // Inserts and updates both use insertOrReplaceInTx, so an existing row is
                    // overwritten instead of causing a failure; each list is written in one
                    // transaction.
                    manager.getDaoSession().getDBCollectionDao().insertOrReplaceInTx(response.getData().insert);
                }
                if (!ListUtils.isEmpty(response.getData().update)) {
                    for (DBCollection collection : response.getData().update) {
                        // 插入前转换type，否则无法进行分类查询
                        CollectConverter.classifyCollection(collection);
                    }
                    manager.getDaoSession().getDBCollectionDao().insertOrReplaceInTx(response.getData().update);
                }
                if (!ListUtils.isEmpty(response.getData().delete)) {
                    // The delete list holds primary keys, and they are all removed in one
                    // transaction.
                    manager.getDaoSession().getDBCollectionDao().deleteByKeyInTx(response.getData().delete);
                }

                // 在回调handler中更新identity
                manager.handler.post(() -> {
                    // Saved only after the database writes have finished; if the task throws
                    // before this point, the old identity stays and the next sync asks for the
                    // same changes again.
                    CollectPrefs.setIdentity(response.getData().max_identity);
                    if (notifyOnSuccess) {
                        manager.notifyAllObservers("onCollecItncrementSuccess");
                    }
                    if (listener != null) {
                        listener.onFinish(true);
                    }
                });
            });
        } else if (listener != null) {
            // 失败
            listener.onFinish(false);
        }
    }
}
