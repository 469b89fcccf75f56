/*
 * Last step of the owner-change flow started by OpenSeaRuleCallback2. It takes the ids of users
 * with service permission and passes a candidate list to chooseOwner on
 * ServiceNormalCustomerDetailActivity. A system rule offers every permitted user, while any other
 * rule offers only those of its own users that also appear among the permitted ids.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleOpenSea;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.List;

/*package*/ class PermissionUsersCallback extends ResultCallBack<List<Long>> {

    final OpenSeaRuleCallback2 outerCallback;
    final DBRuleOpenSea seaRule;

    PermissionUsersCallback(OpenSeaRuleCallback2 outerCallback, DBRuleOpenSea seaRule) {
        this.outerCallback = outerCallback;
        this.seaRule = seaRule;
    }

    @Override
    public void onSuccess(List<Long> longs) {
        if (ListUtils.isEmpty(longs)) {
            ToastUtils.showToastRes(R.string.text_no_transfer_user);
            return;
        }
        if (seaRule.getIs_system()) {
            outerCallback.outerActivity.chooseOwner(longs);
        } else {
            // This list is edited in place, and it is the same list that is handed to chooseOwner.
            List<Long> selectableIds = seaRule.getUsers();
            if (ListUtils.isEmpty(selectableIds)) {
                ToastUtils.showToastRes(R.string.text_no_transfer_user);
                return;
            }
            // drop rule users that are not among the permitted users
            for (int i = 0; i < selectableIds.size(); i++) {
                long id = selectableIds.get(i);
                if (longs.isEmpty()) {
                    selectableIds.remove(i--);
                    continue;
                }
                for (int j = 0; j < longs.size(); j++) {
                    boolean found = false;
                    if (id == longs.get(j)) {
                        found = true;
                        // Removing the matched id means each permitted id can satisfy only one
                        // rule entry. For rule users [7, 7] and permitted [7], the second 7 finds
                        // the list empty and is dropped, leaving [7].
                        longs.remove(j--);
                    }
                    if (found) break;
                    // A rule id is dropped once the last permitted id has been compared
                    // without a match, or when no permitted ids remain.
                    if (j == longs.size() - 1) {
                        selectableIds.remove(i--);
                    }
                }
            }
            outerCallback.outerActivity.chooseOwner(selectableIds);
        }
    }
}
