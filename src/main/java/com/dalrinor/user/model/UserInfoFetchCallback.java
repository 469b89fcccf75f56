/*
 * Handles the server reply for a batch of users that share a slot array with UserDataManager. Each
 * returned DBUserInfo is stored at the index its id has in the id list, and then the whole array
 * goes to the listener through arrayToList. On an HTTP error, the slots already filled are
 * reported with nulls skipped. The listener gets onFinish in both cases and never onError.
 */
package com.dalrinor.user.model;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

class UserInfoFetchCallback extends HttpCallBack<List<DBUserInfo>> {
    final UserDataManager this$0;
    final DBUserInfo[] val$userInfos;
    final List val$ids;
    final DMListener val$listener;

    UserInfoFetchCallback(UserDataManager userDataManager, DBUserInfo[] dBUserInfoArr, DMListener dMListener, List list) {
        this.this$0 = userDataManager;
        this.val$userInfos = dBUserInfoArr;
        this.val$listener = dMListener;
        this.val$ids = list;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Example: slots [A, null, C] give the list [A, C], so the listener only gets users known
        // before the request.
        ArrayList<DBUserInfo> arrayList = new ArrayList<>();
        for (DBUserInfo dBUserInfo : this.val$userInfos) {
            if (dBUserInfo != null) {
                arrayList.add(dBUserInfo);
            }
        }
        this.val$listener.onFinish(arrayList);
    }

    @Override
    public void onResponse(List<DBUserInfo> response) {
        if (response != null && response.size() > 0) {
            for (DBUserInfo userInfo : response) {
                // Ids are matched with equals, so every returned id must appear in val$ids with
                // the same type. Otherwise indexOf gives -1 and the array store throws. Example:
                // ids [7, 9] and a reply for user 9 fill slot 1.
                this.val$userInfos[this.val$ids.indexOf(userInfo.getId())] = userInfo;
            }
        }
        // An empty or null reply leaves the array as it was, and it is still reported.
        this.val$listener.onFinish(this.this$0.arrayToList(this.val$userInfos));
    }
}
