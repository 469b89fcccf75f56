/*
 * Shows the current user's red packet records once the SDK token check passes. initViews reads the
 * user from the session provider, sets up the title bar and an optional sent/received switch menu,
 * shows a loading dialog, and calls checkToken with this activity as TokenListener. onTokenValid
 * adds the received-records fragment. onError shows a retryable error view on the first failure
 * and a toast after that. onDestroy calls the manager's cancel and resets the stored ali account
 * to empty.
 */
package com.ralnebex.redpacketui.ui.activity;

import app.redpacket.RedPacketManager;
import app.redpacket.TokenListener;
import app.redpacket.store.TokenPrefs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;

import com.ralnebex.redpacketsdk.bean.RedPacketInfo;
import com.ralnebex.redpacketui.R;
import com.ralnebex.redpacketui.ui.dialog.RedPacketRecordFragment;
import com.ralnebex.redpacketui.ui.base.RPBaseActivity;
import com.ralnebex.redpacketui.widget.RecordPopupWindow;
import com.ralnebex.redpacketui.widget.RPTitleBar;

public class RPRecordActivity extends RPBaseActivity implements TokenListener {
    /**
     * This is read from the switch_record extra and defaults to true; when false, the right text
     * area that opens the menu is not made visible or given a listener.
     */
    private boolean showRecordSwitch;
    /**
     * loadState never returns to 0 once it is set to 1, so every later error, including those from
     * retries, only shows a toast.
     */
    private int loadState = 0;//0:首次加载，1:首次加载失败
    RPTitleBar titleBar;
    private ProgressBar progressBar;
    String userId, userName, userAvatar;
    RecordPopupWindow popupMenu;
    int popupTop;

    @Override
    protected void readIntentExtras(Bundle savedInstanceState) {
        Intent data = getIntent();
        showRecordSwitch = data.getBooleanExtra("switch_record", true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The user id drives the token check and its retries; the name and avatar go to whichever
        // records fragment is shown.
        RedPacketInfo redPacketInfo = RedPacketManager.getInstance().getSessionProvider().initCurrentUserSync();
        userId = redPacketInfo.fromUserId;
        userName = redPacketInfo.fromNickName;
        userAvatar = redPacketInfo.fromAvatarUrl;
        titleBar = (RPTitleBar) findViewById(R.id.title_bar);
        // 7dp converted to pixels for this screen's density is used both as the popup's right
        // margin and as its gap below the title bar.
        int offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                7, context.getResources().getDisplayMetrics());
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);

        updateSubTitle();
        titleBar.setRightImageLayoutVisibility(View.GONE);
        titleBar.setLeftLayoutClickListener(new RecordBackListener(this));
        if (showRecordSwitch) {
            titleBar.setRightTextLayoutVisibility(View.VISIBLE);
            titleBar.setRightTextLayoutClickListener(new RecordMenuOpenListener(this, offset));
        }
        showLoadingDialog();
        RedPacketManager.getInstance().checkToken(userId, this);
    }

    private void updateSubTitle() {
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
    public void onSettingsReady() {
        updateSubTitle();
    }

    @Override
    public void onError(String code, String erroInfo) {
        if (loadState == 0) {
            dismissLoadingDialog();
            loadState = 1;
            showErrorView(true, "", new RecordRetryListener(this));
        } else {
            // Later errors follow a retry, which shows the progress bar rather than the dialog, so
            // only the bar is hidden.
            hideLoading();
            showToast(erroInfo);
        }
    }

    @Override
    public void onTokenValid() {
        // Both indicators are cleared because the first check uses the dialog and a retry uses the
        // progress bar.
        dismissLoadingDialog();
        hideLoading();
        FragmentManager fragmentManager;
        FragmentTransaction fragmentTransaction;
        // The token result can arrive after the user has left the screen; no fragment is added to
        // a finishing activity.
        if (!isFinishing()) {
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            // The fragment is added rather than replaced, because it is the container's first
            // fragment; the menu later swaps records with replace on the same container.
            fragmentTransaction.add(R.id.record_fragment_container,
                    RedPacketRecordFragment.newInstance(userName, userAvatar)).commitAllowingStateLoss();
        }
    }

    @Override
    protected View getTargetView() {
        return findViewById(R.id.target_layout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_activity_record;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    public void hideLoading() {
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void showLoading() {
        if (progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RedPacketManager.getInstance().cancel();
        TokenPrefs.getInstance().setAliAccount("");
    }
}
