/*
 * Database callback that applies a loaded user record only if the view's tag still equals the
 * requested userId; results for any other id are dropped. A null record shows the error view.
 */
package com.dalrinor.im2.view;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class UserInfoCallback implements DMListener<DBUserInfo> {

    final NormalIconImageView view;
    final Long userId;

    UserInfoCallback(NormalIconImageView view, Long userId) {
        this.view = view;
        this.userId = userId;
    }

    @Override
    public void onFinish(DBUserInfo info) {
        // The tag must be a Long, or the cast throws.
        if (((Long) view.getTag()).equals(userId)) {
            if (info == null) {
                view.setupErrorView();
            } else {
                view.setupViewForInfo(info);
            }
        }
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }

}
