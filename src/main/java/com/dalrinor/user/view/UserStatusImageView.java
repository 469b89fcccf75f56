/*
 * Image view that shows a status icon for one user id. Each instance registers itself with the
 * UserStatusManager singleton when constructed; mUid is still null then, so nothing loads until
 * setUid stores an id and fetches that user's status. Change notifications from the manager re-run
 * the fetch only when they name the current id. Each async result is dropped if the id has changed
 * in the meantime, so a reused view shows only its latest user.
 */
package com.dalrinor.user.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.constant.UserStatusConstant;
import com.dalrinor.user.model.bean.UserStatus;
import com.dalrinor.user.model.interfaces.UserStatusListener;
import com.dalrinor.user.model.manager.UserStatusManager;

public class UserStatusImageView extends ImageView implements UserStatusListener {

    private Long mUid;

    public UserStatusImageView(Context context) {
        super(context);

        initUI();
    }

    public UserStatusImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initUI();
    }

    public UserStatusImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initUI();
    }

    public UserStatusImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initUI();
    }

    private void initUI() {
        UserStatusManager.getInstance().register(this);

        setupView();
    }

    private void setupView() {
        final Long uid = mUid;
        if (uid == null) {
            return;
        }

        // The view is hidden while the fetch is pending, so a previous user's icon does not
        // linger.
        setVisibility(View.GONE);

        UserStatusManager.getInstance().fetchUserStatus(uid, new DMListener<UserStatus>() {
            @Override
            public void onFinish(UserStatus userStatus) {
                // 回调返回时 uid 可能已变更，忽略过期结果
                if ((mUid == null) || (!uid.equals(mUid))) {
                    return;
                }

                // A status with no mapped resource (resId 0) keeps the view hidden.
                int resId = UserStatusConstant.userStatusResource(userStatus.getStatus());
                if (resId == 0) {
                    setVisibility(View.GONE);
                } else {
                    setVisibility(View.VISIBLE);
                    setImageDrawable(getResources().getDrawable(resId));
                }
            }

            @Override
            public void onError(String e) {
                // Here this refers to the anonymous listener, not the view.
                DatabaseCallbackUtils.notifyError(this, e);
            }
        });
    }

    @Override
    public void onUserStatusChange(Long uid) {
        Long id = mUid;
        // Ids are compared with equals because boxed Long identity differs outside the small
        // cached range.
        if ((id == null) || (!id.equals(uid))) {
            return;
        }

        setupView();
    }

    public void setUid(Long uid) {
        mUid = uid;
        setupView();
    }
}
