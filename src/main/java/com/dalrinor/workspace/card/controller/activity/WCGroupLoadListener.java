/*
 * Loads the card groups from the database into CardWCListActivity. A non-empty result is copied
 * into groups, the system groups are also put into groupsById, and a subordinate check for the
 * current user follows. An empty result refreshes the list at once.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.workspace.card.model.db.bean.DBWCGroup;

import java.util.List;

class WCGroupLoadListener implements DMListener<List<DBWCGroup>> {
    final CardWCListActivity activity;

    WCGroupLoadListener(CardWCListActivity cardWCListActivity) {
        this.activity = cardWCListActivity;
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }

    @Override
    public void onFinish(List<DBWCGroup> list) {
        // groups is cleared before adding, so repeated loads replace its contents rather than
        // duplicate them.
        this.activity.groups.clear();
        this.activity.groups.addAll(list);
        if (!ListUtils.isEmpty(this.activity.groups)) {
            // index the system groups by id
            for (int i = 0; i < this.activity.groups.size(); ++i) {
                if (!this.activity.groups.get(i).getIs_system().booleanValue()) continue;
                this.activity.groupsById.put(this.activity.groups.get(i).getId(), this.activity.groups.get(i));
            }
            // The early return skips refreshList in this branch and leaves the next step to
            // IntelligentMarketingFinishListener.
            UserDataManager.getInstance().hasSubordinate(UserManager.getInstance().getUserId(), new IntelligentMarketingFinishListener(this));
            return;
        }
        this.activity.refreshList();
    }
}
