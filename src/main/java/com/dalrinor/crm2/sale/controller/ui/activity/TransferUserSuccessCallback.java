/*
 * Once the full list of user ids arrives, decides which users may receive a transfer under an
 * open-sea rule and passes them to the activity's chooseOwner. An empty result at either stage
 * shows the no-transfer-user toast instead.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleOpenSea;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.List;

class TransferUserSuccessCallback extends ResultCallBack<List<Long>> {
    final OpenSeaRuleCallback transferHandler;

    final DBRuleOpenSea openSea;

    TransferUserSuccessCallback(OpenSeaRuleCallback transferHandler, DBRuleOpenSea openSea) {
        this.transferHandler = transferHandler;
        this.openSea = openSea;
    }

    @Override
    public void onSuccess(List<Long> allUserList) {
        if (ListUtils.isEmpty(allUserList)) {
            ToastUtils.showToastRes(R.string.text_no_transfer_user);

            return;
        }

        // For a system rule, every returned user is offered.
        if (openSea.getIs_system()) {
            transferHandler.activity.chooseOwner(allUserList);
        } else {
            // Otherwise the list from getUsers is narrowed in place to ids also present in
            // allUserList, and each match is also removed from allUserList. For example, users [5,
            // 7, 9] with allUserList [7, 5]: 5 matches and leaves [7], 7 matches and leaves [],
            // and 9 is dropped, so [5, 7] are offered.
            List<Long> users = openSea.getUsers();

            if (!ListUtils.isEmpty(users)) {
                for (int i = 0; i < users.size(); i++) {
                    boolean remove = false;
                    long targetUserId = users.get(i);

                    for (int j = 0; j < allUserList.size(); j++) {
                        long userId = allUserList.get(j);

                        if (targetUserId == userId) {
                            remove = true;
                            allUserList.remove(j);
                            j--;
                        }

                        if (remove) {
                            break;
                        }
                        // The last candidate was checked without a match, so the target is
                        // dropped. i steps back so that the next id is not skipped.
                        if (j == allUserList.size() - 1) {
                            remove = true;
                            users.remove(i);
                            --i;
                        }

                        if (remove) {
                            break;
                        }
                    }

                    // remove is still false here only when allUserList was already empty, and the
                    // target is dropped then as well.
                    if (!remove) {
                        users.remove(i);
                        --i;
                    }
                }

                transferHandler.activity.chooseOwner(users);
            } else {
                ToastUtils.showToastRes(R.string.text_no_transfer_user);
            }
        }
    }
}
