/*
 * Hosts the screen for sending a red packet. It requires a RedPacketInfo in the red_packet_info
 * extra and, on a fresh start, adds the single-chat fragment for chat type 1 or the group fragment
 * for chat type 2. It then runs a token check keyed on the sender's user id. requestToken, from
 * RedPacketView, can also be called with an ActionCallback, which RedPacketCallback runs on
 * success or failure; settings updates refresh the owner subtitle.
 */
package com.ralnebex.redpacketui.ui.activity;

import app.redpacket.ActionCallback;
import app.redpacket.RedPacketManager;
import app.redpacket.store.TokenPrefs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ralnebex.redpacketsdk.bean.RedPacketInfo;
import com.ralnebex.redpacketui.R;
import com.ralnebex.redpacketui.contract.RedPacketView;
import com.ralnebex.redpacketui.ui.dialog.GroupPacketDialog;
import com.ralnebex.redpacketui.ui.dialog.SingleChatPacketFragment;
import com.ralnebex.redpacketui.ui.base.RPBaseActivity;
import com.ralnebex.redpacketui.widget.RPTitleBar;

public class RPRedPacketActivity extends RPBaseActivity implements RedPacketView {

    RPTitleBar titleBar;
    private String redPacketId;

    @Override
    public void requestToken(ActionCallback callback) {
        // Despite its name, redPacketId holds the sender's user id, taken from fromUserId in
        // initViews.
        RedPacketManager.getInstance().checkToken(redPacketId, new RedPacketCallback(this, callback));
    }

    void updateSubTitle(RPTitleBar titleBar) {
        // This null check is needed because RedPacketCallback passes the activity's titleBar field
        // directly.
        if (titleBar == null) {
            return;
        }
        if (TextUtils.isEmpty(TokenPrefs.getInstance().getOwnerName())) {
            titleBar.setSubTitleVisibility(View.GONE);
        } else {
            titleBar.setSubTitleVisibility(View.VISIBLE);
            String subTitle = String.format(getString(R.string.subtitle_content),
                    TokenPrefs.getInstance().getOwnerName());
            titleBar.setSubTitle(subTitle);
        }
    }

    @Override
    protected void readIntentExtras(Bundle savedInstanceState) {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // red_packet_info is required; without it, reading fromUserId on the next line throws a
        // NullPointerException.
        RedPacketInfo redPacketInfo = getIntent().getParcelableExtra("red_packet_info");
        redPacketId = redPacketInfo.fromUserId;
        int chatType = redPacketInfo.chatType;
        // On recreation, the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy in the container.
        if (savedInstanceState == null && chatType == 1) {
            getSupportFragmentManager().beginTransaction().add(R.id.money_fragment_container,
                    SingleChatPacketFragment.newInstance(redPacketInfo)).commit();
        } else if (savedInstanceState == null && chatType == 2) {
            getSupportFragmentManager().beginTransaction().add(R.id.money_fragment_container,
                    GroupPacketDialog.newInstance(redPacketInfo)).commit();
        }
        titleBar = (RPTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(new RedPacketBackListener(this));
        // The title changes only for group chats; chat type 1 keeps the layout's own title.
        if (chatType == 2) {
            titleBar.setTitle(getString(R.string.title_send_group_money));
        }
        updateSubTitle(titleBar);
        titleBar.setRightImageLayoutVisibility(View.GONE);
        // The first check passes a null callback, so its success or failure is not forwarded; only
        // the onSettingsReady subtitle refresh has an effect.
        requestToken(null);
    }

    @Override
    protected View getTargetView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_activity_red_packet;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RedPacketManager.getInstance().cancel();
    }
}
