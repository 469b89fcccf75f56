/*
 * Applies an incremental icon sync response to the local icon table. On success it hands the
 * inserts, updates and deletes to the IconManager's executor. After those steps it posts the
 * response's max identity to StageCache under "icon_increment" through the manager's handler. The
 * optional listener gets the response data or a failure message.
 */
package com.dalrinor.customstage.manager;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.http.response.BasicIncrementResponse;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.customstage.model.db.bean.DBIcon;
import com.dalrinor.navigation.StageCache;

import java.util.List;

import okhttp3.Call;

class IconIncrementCallBack extends HttpCallBack<HttpResponse<BasicIncrementResponse<DBIcon>>> {

    final IconManager manager;
    final HttpInterface listener;

    IconIncrementCallBack(IconManager manager, HttpInterface listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if (listener != null) {
            listener.onFail(e.getMessage());
        }
    }

    @Override
    public void onResponse(HttpResponse<BasicIncrementResponse<DBIcon>> response) {

        // If the executor is shut down, the response is treated like a failure and the listener
        // gets the response message.
        if (response.isSuccess() && !manager.executor.isShutdown()) {
            manager.executor.submit(() -> {
                List<DBIcon> insertList = response.getData().getInsert();
                List<DBIcon> updateList = response.getData().getUpdate();
                List<Long> deleteIds = response.getData().getDelete();
                // Inserts and updates both use insertOrReplace, so a row that already exists is
                // overwritten either way. Empty or null lists are skipped.
                if (ListUtils.isEmpty(insertList) == false) {
                    manager.getDatabase().getDaoSession().getDBIconDao().insertOrReplaceInTx(insertList);
                }
                if (ListUtils.isEmpty(updateList) == false) {
                    manager.getDatabase().getDaoSession().getDBIconDao().insertOrReplaceInTx(updateList);
                }
                if (ListUtils.isEmpty(deleteIds) == false) {
                    manager.getDatabase().getDaoSession().getDBIconDao().deleteByKeyInTx(deleteIds);
                }
                // The max identity is stored only after the database steps finish. An exception in
                // an earlier step leaves the previous marker in place.
                manager.handler.post(() -> {
                    StageCache.putLong("icon_increment", response.getData().getMaxIdentity());
                });
            });
            // The listener is told of success as soon as the task is queued, without waiting for
            // the database writes.
            if (listener != null) {
                listener.onSuccess(response.getData());
            }
        } else {
            if (listener != null) {
                listener.onFail(response.getMsg());
            }
        }
    }
}
