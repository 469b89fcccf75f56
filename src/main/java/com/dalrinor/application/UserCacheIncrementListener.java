/*
 * Reacts to a finished user increment sync by telling UserManager's user data manager to write its
 * users to the cache.
 */
package com.dalrinor.application;

import com.dalrinor.core.model.http.IncrementListener;
import com.dalrinor.user.UserManager;

class UserCacheIncrementListener implements IncrementListener {

    final AppSessionManager app;

    UserCacheIncrementListener(AppSessionManager app) {
        this.app = app;
    }

    @Override
    public void onComplete() {
        //将返回的Increment数据存储到缓存中;
        UserManager.getInstance().getUserDataManager().setUserToCache();
    }
}
