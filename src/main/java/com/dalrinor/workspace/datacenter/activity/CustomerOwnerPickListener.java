/*
 * Bridges a user picker back to customer-owner selection. It hands the checked users to the
 * optional add listener and closes the checking session on the user manager.
 */
package com.dalrinor.workspace.datacenter.activity;

import android.content.Context;

import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;

import java.util.List;

class CustomerOwnerPickListener implements UserCheckedListener {
        final AdvancedSortActivity activity;
        final AdvancedSortActivity.OnAddCustomerOwnerListener listener;

        CustomerOwnerPickListener(AdvancedSortActivity activity, AdvancedSortActivity.OnAddCustomerOwnerListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        @Override
        public void onChecked(List<UserItem> list, Context context) {
            if (listener != null){
                listener.onAddClick(list);
            }
            // This call is not guarded by the listener check, so the session is completed on every
            // callback.
            UserManager.getInstance().checkedComplete();
        }
    }
