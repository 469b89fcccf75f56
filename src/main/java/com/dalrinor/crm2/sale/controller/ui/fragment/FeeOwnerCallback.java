/*
 * Takes the users matched by the owner search text, turns them into an owner filter on the fee
 * search request, and runs the search again.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

class FeeOwnerCallback implements DMListener<List<DBUserInfo>> {

    final FeeSearchTextWatcher holder;

    FeeOwnerCallback(FeeSearchTextWatcher holder) {
        this.holder = holder;
    }

    @Override
    public void onFinish(List<DBUserInfo> result) {
        // A null result leaves the request untouched and starts no search; an empty list still
        // starts a search, with whatever joinList makes of no ids.
        if (result != null) {
            List<Long> ids = new ArrayList<Long>();
            for (DBUserInfo user : result) {
                ids.add(user.getId());
            }
            // The matched user ids are joined into a single owner_uid value, so the search covers
            // every matched owner.
            holder.fragment.searchRequest.owner_uid = CommonUtils.joinList(ids);
            holder.fragment.search(holder.fragment.searchRequest);
        }
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
