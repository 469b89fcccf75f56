/*
 * Shows the details of one red packet. readIntentExtras builds a RedPacketInfo, either whole from
 * a parcelable extra or from separate chat type, id and direction extras. initViews then either
 * adds an advertisement fragment at once, or starts RedPacketListPresenter and waits behind a
 * loading dialog for a RedPacketDataView callback. That callback dismisses the dialog and adds a
 * single or group detail fragment, or toasts the error. The presenter is detached in onDestroy.
 */
package com.ralnebex.redpacketui.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.redpacket.store.TokenPrefs;
import app.ui.redpacket.RedPacketListPresenter;
import a.k.a.view.RedPacketDataView;
import com.ralnebex.redpacketsdk.bean.RedPacketInfo;
import com.ralnebex.redpacketui.R;
import com.ralnebex.redpacketui.ui.dialog.AdvertFragment;
import com.ralnebex.redpacketui.ui.dialog.GroupPacketDetailFragment;
import com.ralnebex.redpacketui.ui.dialog.PacketDetailFragment;
import com.ralnebex.redpacketui.ui.base.RPBaseActivity;
import com.ralnebex.redpacketui.widget.RPTitleBar;

import java.util.HashMap;

public class RPDetailActivity extends RPBaseActivity implements RedPacketDataView {

    private RedPacketInfo redPacketInfo = new RedPacketInfo();

    RedPacketListPresenter detailPresenter;

    @Override
    protected void readIntentExtras(Bundle savedInstanceState) {
        Intent bundle = getIntent();
        // Whether red_packet_type is present, not its value, decides the source: when it is
        // present, the default instance is replaced by the red_packet_info extra.
        if (bundle.hasExtra("red_packet_type")) {
            redPacketInfo = bundle.getParcelableExtra("red_packet_info");
        } else {
            int type = bundle.getIntExtra("chat_type", 0);
            String otherId = bundle.getStringExtra("ID");
            String direct = bundle.getStringExtra("message_direct");
            redPacketInfo.chatType = type;
            redPacketInfo.redPacketId = otherId;
            redPacketInfo.messageDirect = direct;
            // Only chat type 2 reads the group red packet type extra.
            if (type == 2) {
                redPacketInfo.groupRedPacketType = bundle.getStringExtra("group_red_packet_type");
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        RPTitleBar titleBar = (RPTitleBar) findViewById(R.id.title_bar);
        // The subtitle shows the stored owner name through the subtitle_content format string, or
        // is hidden when no owner name is stored.
        if (TextUtils.isEmpty(TokenPrefs.getInstance().getOwnerName())) {
            titleBar.setSubTitleVisibility(View.GONE);
        } else {
            titleBar.setSubTitle(
                    String.format(
                            getString(R.string.subtitle_content),
                            TokenPrefs.getInstance().getOwnerName()));
        }
        titleBar.setLeftLayoutClickListener(new DetailBackListener(this));
        // Advertisement packets skip the network load and pass the info read from the intent
        // straight to the fragment; equals is called on the extra, so red_packet_type must be a
        // string whenever it is present.
        if (getIntent().hasExtra("red_packet_type")
                && getIntent().getStringExtra("red_packet_type").equals("advertisement")) {
            getSupportFragmentManager().beginTransaction().add(R.id.detail_fragment_container, AdvertFragment.newInstance(redPacketInfo)).commitAllowingStateLoss();
        } else {
            detailPresenter = new RedPacketListPresenter();
            detailPresenter.loadRecords(redPacketInfo, 0, 12);
            detailPresenter.setView(this);
            // The dialog stays up until one of the three RedPacketDataView callbacks below
            // dismisses it.
            showLoadingDialog();
        }
    }

    @Override
    public void onPacketDetailSuccess(RedPacketInfo redPacketInfo) {
        dismissLoadingDialog();
        // commitAllowingStateLoss still adds the fragment if the result arrives after the
        // activity's state was saved; the trade-off is that the change is not restored.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.detail_fragment_container, PacketDetailFragment.newInstance(redPacketInfo)).commitAllowingStateLoss();
    }

    @Override
    public void onGroupPacketDetailSuccess(HashMap<String, Object> redPackets, String totalCount, String totalMoney, String balance) {
        dismissLoadingDialog();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.detail_fragment_container,
                        GroupPacketDetailFragment.newInstance(redPackets, totalCount)).commitAllowingStateLoss();
    }

    @Override
    public void onPacketDetailError(String errorCode, String msg) {
        dismissLoadingDialog();
        // The message is shown as received and no fragment is added, so the container stays empty
        // after an error.
        showToast(msg);
    }

    @Override
    protected View getTargetView() {
        return findViewById(R.id.detail_fragment_container);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_activity_red_packet_detail;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null when the advertisement branch ran, because it is only created for
        // packets loaded over the network.
        if (detailPresenter != null) {
            detailPresenter.detachView(true);
            detailPresenter = null;
        }
    }
}
