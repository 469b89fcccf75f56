/*
 * Applies a server reply of inserted, updated and deleted menu groups to the local database. The
 * write runs on the manager's single-thread executor, and the observer notification and stored
 * identity are posted through manager.handler after it. The caller's callback hears of success as
 * soon as the write is queued, not when it finishes.
 */
package com.dalrinor.customstage.manager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.http.response.BasicIncrementResponse;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.customstage.model.db.bean.DBMenuGroup;
import com.dalrinor.customstage.model.request.MenuGroupIncrementRequest;
import com.dalrinor.navigation.StageCache;

import java.util.List;

class MenuGroupIncrementCallback extends HttpCallBack<HttpResponse<BasicIncrementResponse<DBMenuGroup>>> {
    final MenuManager manager;
    /**
     * Kept so onResponse can compare the reply's max identity with the identity this request sent.
     */
    final MenuGroupIncrementRequest request;
    final HttpInterface callback;

    MenuGroupIncrementCallback(MenuManager manager, MenuGroupIncrementRequest request, HttpInterface callback) {
        this.manager = manager;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        super.onError(call, e);
        if (callback!=null)callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<BasicIncrementResponse<DBMenuGroup>> response) {
        // When the executor has been shut down the write cannot be queued, so even a successful
        // reply takes the failure branch and reports response.getMsg().
        if (response.isSuccess() && !manager.executor.isShutdown()){
            manager.executor.submit((Runnable) () -> {
                List<DBMenuGroup> insert = response.getData().getInsert();
                List<DBMenuGroup> update = response.getData().getUpdate();
                List<Long> delete = response.getData().getDelete();
                if (!ListUtils.isEmpty(insert)) manager.getDatabase().getDaoSession().getDBMenuGroupDao().insertOrReplaceInTx(insert);
                // Inserts and updates both go through insertOrReplaceInTx, so a row in either list
                // replaces any row with the same key.
                if (!ListUtils.isEmpty(update)) manager.getDatabase().getDaoSession().getDBMenuGroupDao().insertOrReplaceInTx(update);
                // Deletes run last, so a key listed in both update and delete ends up removed.
                if (!ListUtils.isEmpty(delete)) manager.getDatabase().getDaoSession().getDBMenuGroupDao().deleteByKeyInTx(delete);
                // Only notify and store the identity when the server returned a newer one
                if (response.getData().getMaxIdentity() != request.getIdentity())
                    manager.handler.post(() -> {
                                manager.notifyAllObservers("onMenuGroupIncrementSuccess");
                                StageCache.putLong("menu_group_increment", response.getData().getMaxIdentity());
                            }
                    );
            });
            if (callback!=null)callback.onSuccess(response.getData());
        }else {
            if (callback!=null)callback.onFail(response.getMsg());
        }
    }
}
