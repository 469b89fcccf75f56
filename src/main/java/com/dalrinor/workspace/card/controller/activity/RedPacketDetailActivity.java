/*
 * Shows one red packet campaign and lets the user change its state. onCreate registers for card
 * change notifications, reads the packet id from the intent, and builds two web-view tabs whose
 * URLs come from the logged-in user's config and that id. It then requests the detail through
 * CardDataManager. A status change and any change notification both reload through initData.
 * updateMenu decides from a given state whether the toolbar shows the more button, and onClick
 * builds the action sheet from the loaded packet's state and the two operation permissions.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.dalrinor.R;
import com.dalrinor.core.controller.fragment.WebViewBasicFragment;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.user.UserManager;
import com.dalrinor.workspace.card.model.bean.RedPacketBean;
import com.dalrinor.workspace.card.model.interfaces.CardNotify;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

public class RedPacketDetailActivity extends BasicBarActivity implements View.OnClickListener
        , CardNotify.RedPacketChange {
    /**
     * Intent extra key under which callers pass the packet id; RedPacketEditActivity declares its
     * own key with the same value.
     */
    public static String redIdKey = "RED_ID";
    private long redPacketId;
    private FragmentPagerItemAdapter pagerAdapter;
    TextView tvRedTitle;
    TextView tvState;
    TextView tvStartTime;
    TextView tvSurplusAmount;
    TextView tvEndTime;
    TextView tvCustomerNum;
    TextView tvCustomerNumValue;
    SmartTabLayout smartTabLayout;
    ViewPager viewPager;
    TextView tvAllAmount;
    TextView tvCustomerAmount;
    TextView tvRecommendRate;
    TextView tvPageSwitch;


    /**
     * Both permission flags are read once, when the activity object is constructed, so a
     * permission change only affects a new instance.
     */
    private boolean canEdit = PermissionDataManager.getInstance().hasOperationPermissionForId(7337L) == PermissionDataManager.sPermissionAllow;
    private boolean canOperate = PermissionDataManager.getInstance().hasOperationPermissionForId(7338L) == PermissionDataManager.sPermissionAllow;
    /**
     * Null until assigned from outside this class; onClick ignores taps while it is null.
     */
    RedPacketBean redPacket;

    private void initIntent() {
        Intent intent = getIntent();
        // A missing extra yields -1, which is then used as-is in the tab URLs and the detail
        // request.
        redPacketId = intent.getLongExtra(redIdKey, -1);
    }

    private void initView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentPagerItems.Creator builder = FragmentPagerItems.with(this);

        Bundler estate = new Bundler();
        // Each tab is the same web-view fragment with its own "url" argument, built from the
        // user's other config for this packet id.
        estate.putString("url", UserManager.getInstance().getLoginUser().getOther_config().getGetuser_radar_activity(redPacketId));
        builder.add(FragmentPagerItem.of("获客雷达", WebViewBasicFragment.class, estate.get()));

        Bundler cardGroup = new Bundler();
        cardGroup.putString("url", UserManager.getInstance().getLoginUser().getOther_config().getCard_marketing_rank(redPacketId));
        builder.add(FragmentPagerItem.of("获客榜", WebViewBasicFragment.class, cardGroup.get()));

        FragmentPagerItems pages = builder.create();

        pagerAdapter = new FragmentPagerItemAdapter(fragmentManager, pages);
        viewPager.setAdapter(pagerAdapter);
        smartTabLayout.setViewPager(viewPager);
        setTitle("红包");
    }

    final void initData() {
        CardDataManager.getInstance().getRedPacketDetail(redPacketId,
                new RedPacketDetailCallback(this));
    }

    final void openEditPage() {
        Intent intent = new Intent(this, RedPacketEditActivity.class);
        intent.putExtra(RedPacketEditActivity.redIdKey, redPacketId);
        this.startActivity(intent);
    }

    private void register() {
        CardDataManager.getInstance().register(this);
    }

    private void unregisterCardListener() {
        CardDataManager.getInstance().unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (redPacket == null) {
            return;
        }
        // Starts empty, so with the operate permission a state other than 1, 2 or 3 gives an
        // action sheet with no items.
        String[] menus = new String[0];

        // Example: with both permissions, state 1 offers edit, start, pause and cancel; state 2
        // offers pause and cancel; state 3 offers restart and cancel; without canEdit, state 1
        // drops only edit.
        if (canOperate) {
            switch (redPacket.getState()) {
                case 1:
                    if (canEdit) {
                        menus = new String[]{"编辑", "开始活动", "暂停活动", "取消活动"};
                    } else {
                        menus = new String[]{"开始活动", "暂停活动", "取消活动"};
                    }
                    break;
                case 2:
                    menus = new String[]{"暂停活动", "取消活动"};
                    break;
                case 3:
                    menus = new String[]{"重新开始", "取消活动"};
                    break;
            }
        } else {
            // Without the operate permission only edit is offered; updateMenu shows the button in
            // that case only when canEdit is set and the state is 1.
            menus = new String[]{"编辑"};
        }

        ActionSheetDialog operationDialog = new ActionSheetDialog(this, menus, null);
        String[] finalMenus = menus;
        operationDialog.isTitleShow(false).show();
        // The item listener receives the same label array the sheet displays, so it can map a
        // tapped position back to its label.
        operationDialog.setOnOperItemClickL(new RedPacketOperItemClickListener(this, operationDialog, finalMenus));
    }

    @Override
    protected boolean isUseIntentTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_detail);
        ButterKnife.bind(this);
        // Registration happens before the first request and is undone in onDestroy.
        register();
        // The id must be read before initView and initData, which both use it.
        initIntent();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterCardListener();
    }

    @Override
    public void onRedPacketChange(CardNotify.Type type) {
        // Every change type triggers a full reload of the detail.
        initData();
    }

    /**
     * Shows the more button for the states in which onClick would build a non-empty menu, and
     * otherwise clears the custom toolbar items; for example, with the operate permission, state 0
     * removes the button.
     */
    void updateMenu(int state) {
        if (canOperate) {
            if (state == 1 || state == 2 || state == 3) {
                addRightItemText("更多", this);
            } else {
                getCustomItemsView().removeAllViews();
            }
        } else {
            if (canEdit && state == 1) {
                addRightItemText("更多", this);
            } else {
                getCustomItemsView().removeAllViews();
            }
        }
    }

    // Maps a menu label to the status code sent to the server
    void updateStatus(String name) {
        // A label outside the four cases leaves status 0, which is still sent; start and restart
        // both map to 1, and cancel maps to 4.
        int status = 0;
        switch (name) {
            case "开始活动":
                status = 1;
                break;
            case "暂停活动":
                status = 2;
                break;
            case "取消活动":
                status = 4;
                break;
            case "重新开始":
                status = 1;
                break;
        }
        // The callback reloads the detail on success and shows the error text on failure.
        CardDataManager.getInstance().setRedPacketStatus(redPacketId, status, new RedPacketStatusCallback(this));
    }
}
