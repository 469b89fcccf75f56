/*
 * Receives the users matched by creator name in the order search dialog, turns them into a
 * creator-id filter, and runs the order search with it.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class OrderCreatorSearchListener implements DMListener<List<DBUserInfo>> {
    final OrderSearchTextWatcher watcher;

    OrderCreatorSearchListener(OrderSearchTextWatcher orderSearchTextWatcher) {
        this.watcher = orderSearchTextWatcher;
    }

    @Override
    public void onFinish(List<DBUserInfo> list) {
        // A null list ends here without a search, so the previous results stay on screen. An empty
        // list still runs the search, using whatever joinList returns for no ids.
        if (list != null) {
            List arrayList = new ArrayList();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                arrayList.add(((DBUserInfo) it.next()).getId());
            }
            // The ids are joined into one create_uid value on the fragment's shared searchRequest.
            // The text watcher has already reset that request's paging and other filters.
            this.watcher.fragment.searchRequest.create_uid = CommonUtils.joinList(arrayList);
            this.watcher.fragment.search(this.watcher.fragment.searchRequest);
        }
    }

    @Override
    public void onError(String err) {
        // Database errors are only reported through the shared helper; no search runs.
        DatabaseCallbackUtils.notifyError(this, err);
    }
}
