/*
 * Applies a server reply of inserted, updated and deleted menus to the local database on the
 * manager's single-thread executor. It then posts through manager.handler to store the reply's max
 * identity under "menu_increment" and to notify observers. Unlike the group callback, it stores
 * the identity and notifies observers after every applied reply.
 */
package com.dalrinor.customstage.manager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.http.response.BasicIncrementResponse;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.customstage.model.db.bean.DBMenu;
import com.dalrinor.navigation.StageCache;

import java.util.List;

class MenuIncrementCallback extends HttpCallBack<HttpResponse<BasicIncrementResponse<DBMenu>>> {
    final MenuManager manager;
    final HttpInterface callback;

    MenuIncrementCallback(MenuManager manager, HttpInterface callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        super.onError(call, e);
        if (callback!=null)callback.onFail(e.getMessage());
    }

    @Override
    public void onResponse(HttpResponse<BasicIncrementResponse<DBMenu>> response) {
        if (response.isSuccess() && !manager.executor.isShutdown()) {
            // The caller's onSuccess at the end of this branch fires once this job is queued, so
            // it may run before these writes reach the database.
            manager.executor.submit((Runnable) () -> {
                List<DBMenu> insert = response.getData().getInsert();
                List<DBMenu> update = response.getData().getUpdate();
                List<Long> delete = response.getData().getDelete();
                if (!ListUtils.isEmpty(insert)) manager.getDatabase().getDaoSession().getDBMenuDao().insertOrReplaceInTx(insert);
                if (!ListUtils.isEmpty(update)) manager.getDatabase().getDaoSession().getDBMenuDao().insertOrReplaceInTx(update);
                if (!ListUtils.isEmpty(delete)) manager.getDatabase().getDaoSession().getDBMenuDao().deleteByKeyInTx(delete);
                // The identity is saved before observers are notified, so an observer that reads
                // "menu_increment" already sees the new value.
                manager.handler.post(() -> {
                    StageCache.putLong("menu_increment", response.getData().getMaxIdentity());
                    manager.notifyAllObservers("onMenuIncrementSuccess");
                });
            });
            if (callback!=null)callback.onSuccess(response.getData());
        }else {
            if (callback!=null)callback.onFail(response.getMsg());
        }
    }
}
