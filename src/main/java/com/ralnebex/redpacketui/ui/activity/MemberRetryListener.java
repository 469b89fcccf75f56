/*
 * Retry action for the member picker's error view. With a network, it shows the progress bar and
 * asks the registered user-list provider for the group's members again, with the activity as the
 * callback. Without a network, it only shows a toast.
 */
package com.ralnebex.redpacketui.ui.activity;

import app.redpacket.RedPacketManager;

import android.view.View;

import com.ralnebex.redpacketui.R;
import com.ralnebex.redpacketui.utils.NetworkUtils;

class MemberRetryListener implements View.OnClickListener {

    final RPGroupMemberActivity activity;

    MemberRetryListener(RPGroupMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            activity.showProgress();
            if (RedPacketManager.getInstance().getUserListProvider()!=null) {
                RedPacketManager.getInstance().getUserListProvider().fetchUserList(activity.groupId, activity);
            } else {
                activity.onError(null, null);
            }
        } else {
            activity.showToast(activity.getString(R.string.error_not_net_connect));
        }
    }
}
