/*
 * Handles the list of users who may be picked as cooperators for the biz chance shown in
 * BizChanceDetailActivity. An empty result only shows a toast. Otherwise the chance's current
 * cooperator ids become preselected UserItem entries, and a multi-select user picker opens that
 * offers only the returned ids; CooperatorCheckedListener receives the choice.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

class CooperatorSelectCallback2 extends ResultCallBack<List<Long>> {
    final BizChanceDetailActivity activity;

    CooperatorSelectCallback2(BizChanceDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFail(String err) {
        ToastUtils.showToast(err);
    }

    @Override
    public void onSuccess(List<Long> userIds) {
        if (ListUtils.isEmpty(userIds)) {
            ToastUtils.showToastRes(R.string.no_cooperator_user_can_select);
        } else {
            // cooperator_ids is parsed into Long ids, and each becomes a preselected item of type
            // 1, so the picker opens with the current cooperators already ticked.
            List<Long> rawParticipants = CommonUtils.parseLongList(this.activity.bizChance.getCooperator_ids());
            List<UserItem> items = new ArrayList<>();
            if (!ListUtils.isEmpty(rawParticipants)) {
                for (int i = 0; i < rawParticipants.size(); i++) {
                    UserItem item = new UserItem();
                    item.setId(String.valueOf(rawParticipants.get(i)));
                    item.setType(1);
                    items.add(item);
                }
            }
            UserOptions options = new UserOptions();
            options.setTitle(this.activity.getString(R.string.select_customer_cooperator));
            options.setSingle(false);
            options.setSelecteds(items);
            // The raw cast requires the callback's list to be an ArrayList at runtime; any other
            // List type throws ClassCastException here.
            UserManager.getInstance().intentToCustomUser(this.activity, (ArrayList) userIds, options, new CooperatorCheckedListener(this));
        }
    }
}
