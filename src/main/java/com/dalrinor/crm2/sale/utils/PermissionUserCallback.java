/*
 * Decides the final answer of a PermissionCheckListener from the permission users fetched over
 * HTTP and reports it to that listener's wrapped listener exactly once per response. The answer is
 * true when the model's all flag is true, or when any collected user id passes
 * CrmSaleUtils.isLeader against targetId. Otherwise, and also when the request fails, it is false.
 */
package com.dalrinor.crm2.sale.utils;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.permission.common.PermissionUtils;
import com.dalrinor.permission.data.model.bean.PermissionUserModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class PermissionUserCallback implements HttpInterface<PermissionUserModel> {

    final PermissionCheckListener owner;

    PermissionUserCallback(PermissionCheckListener listener) {
        this.owner = listener;
    }

    @Override
    public void onSuccess(PermissionUserModel model) {
        if (model.all != null && model.all) {
            this.owner.listener.onFinish(true);
        } else {
            Set<Long> userIds = PermissionUtils.collectUserIds(model);
            List<Long> users = new ArrayList<>(userIds);
            if (!ListUtils.isEmpty(users)) {
                for(int i = 0; i < users.size(); i++) {
                    // Returns on the first match, so the listener is not also told false by the
                    // line after the loop.
                    if (CrmSaleUtils.isLeader(users.get(i), this.owner.targetId)) {
                        this.owner.listener.onFinish(true);
                        return;
                    }
                }
            }
            this.owner.listener.onFinish(false);
        }
    }

    @Override
    public void onFail(String reason) {
        this.owner.listener.onFinish(false);
    }
}
