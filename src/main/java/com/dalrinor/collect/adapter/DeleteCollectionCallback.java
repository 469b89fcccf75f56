/*
 * Handles the reply to a collection delete request. On success it shows a toast and asks
 * CollectManager for an incremental refresh. A DeleteCollectionListener later calls
 * removeCollectionItem to drop the item from the host's collectOption, and the loading indicator
 * is hidden. On failure it shows an error toast and hides the indicator. Both paths cast the
 * view's context to BasicActivity, so the view must belong to one.
 */
package com.dalrinor.collect.adapter;

import android.view.View;

import com.dalrinor.collect.convert.cache.CollectManager;
import com.dalrinor.collect.model.db.bean.DBCollection;
import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.ToastUtils;

class DeleteCollectionCallback extends Callback2 {
    final CollectIMDelegate host;
    final DBCollection collection;
    final View view;

    DeleteCollectionCallback(CollectIMDelegate collectIMDelegate, DBCollection collection, View view) {
        host = collectIMDelegate;
        this.collection = collection;
        this.view = view;
    }

    @Override
    public void onResult(Object obj) {
        ToastUtils.showToast("删除成功");
        // The item is not removed here; removal waits for the listener's onFinish, which carries
        // this callback and the deleted collection.
        CollectManager.getInstance().requestIncrement(new DeleteCollectionListener(this, collection), false);
        ((BasicActivity) view.getContext()).dismissLoading();
    }

    /**
     * Invoked from DeleteCollectionListener.onFinish with the increment result.
     */
    public void removeCollectionItem(DBCollection collection, Boolean z) {
        host.collectOption.removeItem(collection);
    }

    @Override
    public void onMessage(String str) {
        super.onMessage(str);
        ToastUtils.showToast("删除失败");
        ((BasicActivity) view.getContext()).dismissLoading();
    }
}
