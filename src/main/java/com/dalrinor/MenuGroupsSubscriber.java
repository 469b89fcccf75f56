/*
 * Receives loaded menu groups for the main activity. Each result replaces the activity's cached
 * list, goes to the subject if one is set, refreshes the work-tab badge and starts another load
 * when needsReload is set. Errors only clear the loading flag.
 */
package com.dalrinor;

import com.dalrinor.customstage.model.db.bean.DBMenuGroup;

import java.util.List;

class MenuGroupsSubscriber
        implements rx.Observer<List<DBMenuGroup>> {
    final Main2Activity activity;

    MenuGroupsSubscriber(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        this.activity.menuLoadStarted = false;
    }

    @Override
    public void onNext(List<DBMenuGroup> groups) {
        this.activity.menuLoadStarted = false;
        // Clearing and then adding replaces the contents in place, so holders of this list object
        // see the new groups.
        this.activity.menuGroups.clear();
        this.activity.menuGroups.addAll(groups);
        if (this.activity.menuGroupsSubject != null) {
            this.activity.menuGroupsSubject.call(groups);
        }
        this.activity.updateWorkTabBadge();
        if (this.activity.needsReload) {
            this.activity.loadMenuGroups();
        }
    }
}
