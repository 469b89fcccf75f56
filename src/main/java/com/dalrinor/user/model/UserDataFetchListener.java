/*
 * Finishes the local step of a user lookup. When the database query ends, its result list goes to
 * the manager's handleUsersFromDatabase along with the ids, slot array, missing-id list and final
 * listener captured at construction, and that method carries on from there. A failed query skips
 * the manager and goes straight to the final listener's onError.
 */
package com.dalrinor.user.model;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.List;

/**
 * Bridges a local lookup to handleUsersFromDatabase. It carries the ids, the slot array, the
 * missing-id list and the final listener.
 */
public final class UserDataFetchListener implements DMListener {
    private final UserDataManager manager;
    private final List ids;
    private final DBUserInfo[] userInfos;
    private final List missingIds;
    private final DMListener listener;

    public UserDataFetchListener(UserDataManager userDataManager, List list, DBUserInfo[] dBUserInfoArr, List list2, DMListener dMListener) {
        this.manager = userDataManager;
        this.ids = list;
        this.userInfos = dBUserInfoArr;
        this.missingIds = list2;
        this.listener = dMListener;
    }

    @Override // com.dalrinor.core.model.database.callback.DMListener
    public void onError(String str) {
        this.listener.onError(str);
    }

    @Override // com.dalrinor.core.model.database.callback.DMListener
    public final void onFinish(Object obj) {
        // The fields are passed as references, so handleUsersFromDatabase works on the same array
        // and lists the caller built; the result must be a List or null.
        this.manager.handleUsersFromDatabase(this.ids, this.userInfos, this.missingIds, this.listener, (List) obj);
    }
}
