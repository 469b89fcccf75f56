/*
 * Adds users from a database query to the object section of the advanced sort screen. It skips any
 * user without a username or already present, and forwards query errors to the shared notifier.
 */
package com.dalrinor.workspace.datacenter.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.workspace.datacenter.model.bean.ItemBean;

import java.util.List;

class UserListListener implements DMListener<List<DBUserInfo>> {
        final AdvancedSortActivity activity;

        UserListListener(AdvancedSortActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFinish(List<DBUserInfo> obj) {
            for (DBUserInfo userInfo : obj) {
                String userName = userInfo.getUsername();
                if (userName != null) {
                    if (!activity.containsKey(userInfo.getId())) {
                        // The id becomes a string key by concatenation, so an id of 42 gives "42".
                        ItemBean item = new ItemBean(userInfo.getId() + "", userName, true);
                        activity.sectionItems.get(0).add(item);
                    }
                }
            }
            // The adapter redraws once after the whole batch rather than once per user.
            activity.getAdapter().notifyDataSetChanged();
        }

        @Override
        public void onError(String error) {
            DatabaseCallbackUtils.notifyError(this, error);
        }
    }
