/*
 * Hosts the marketing screen as a ViewPager of up to two fragment tabs chosen by permission, and
 * manages binding a WeChat account to the user's card. Permission and has-card flags are read when
 * the activity object is built, before onCreate. onCreate inflates the bind menu and queries the
 * bind state only when content promotion is allowed and the user has a card, then builds the pages
 * and title. Account picks come back through onActivityResult and are sent as a bind or rebind
 * request, while unbinding goes through a two-button confirm dialog.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.general.model.UserConfigDataManager;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.utils.DialogUtils;
import com.dalrinor.view.CustomViewPager;
import com.dalrinor.workspace.card.controller.fragment.IntelligentMarketingCardRedPacketListFragment;
import com.dalrinor.workspace.card.controller.fragment.IntelligentMarketingContentListFragment;
import com.dalrinor.workspace.card.model.bean.BindWeChatBean;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

/**
 * 智能营销主界面
 */
public class IntelligentMarketingMainActivity extends BasicBarActivity {
    private CustomViewPager viewPager;
    private FragmentPagerItemAdapter pagerAdapter;

    /**
     * Bind state that updateBindWeChatIcon reads to pick the bound or unbound icon.
     */
    boolean isBound = false;
    BindWeChatBean bindWeChatBean;

    /**
     * Held until showPendingMessage shows it; null or empty means there is nothing to show.
     */
    String pendingMessage;

    private SmartTabLayout tabLayout;

    @NonNull
    private FragmentPagerItems buildPagerItems() {
        // Tabs are added in a fixed order with card fission first, so with both permissions the
        // pager holds two pages in that order.
        FragmentPagerItems.Creator builder = FragmentPagerItems.with(this);
        if (canCardFission) {
            builder.add(FragmentPagerItem.of("名片裂变", IntelligentMarketingCardRedPacketListFragment.class));
        }
        if (canContentPromote) {
            builder.add(FragmentPagerItem.of("内容推广", IntelligentMarketingContentListFragment.class));
            builder.create();
        }
        return builder.create();
    }

    /**
     * 是否有名片裂变权限
     */
    boolean canCardFission = PermissionDataManager.getInstance().hasOperationPermissionForId(7333L)
            == PermissionDataManager.sPermissionAllow;
    /**
     * 是否有内容推广权限
     */
    private boolean canContentPromote = PermissionDataManager.getInstance().hasOperationPermissionForId(7339L)
            == PermissionDataManager.sPermissionAllow;

    /**
     * Like the permission flags, this is read once when the activity is constructed, so later
     * config changes are not seen by this screen.
     */
    private boolean hasCard = UserConfigDataManager.getInstance().getUserConfigCache().getUserConfigData().isHas_card();

    private Toolbar.OnMenuItemClickListener menuItemClickListener = new WeChatMenuClickListener(this);

    final void updateBindWeChatIcon() {
        // Needs the bind menu inflated in onCreate; without it findItem finds no item.
        this.getMenu().findItem(R.id.bind_wechat).setIcon(isBound ? R.drawable.binding_weixin : R.drawable.binding_weixin_n);
    }

    private void initView() {

        viewPager = (CustomViewPager) this.findViewById(R.id.view_pager);

        FragmentPagerItems pages = buildPagerItems();

        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(pagerAdapter);
        // With one page, a plain title names it; with zero or two pages, the branch below puts tab
        // titles into the custom title view.
        if (pages.size() == 1) {
            // Only one permission can be true here, so canCardFission alone decides which name the
            // single page has.
            if (canCardFission) {
                setTitle("名片裂变");
            } else {
                setTitle("内容推广");
            }
        } else {
            View titleView = LayoutInflater.from(this).inflate(R.layout.layout_intelligent_marketing_main_title, null);
            getCustomTitleView().addView(titleView);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            // Centers the inflated tab strip within the title bar's RelativeLayout.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            titleView.setLayoutParams(params);
            tabLayout = (SmartTabLayout) titleView.findViewById(R.id.tb_title);
            tabLayout.setViewPager(viewPager);
        }

    }

    final void showUnbindDialog() {
        NormalDialog dialog = DialogUtils.showMessageDialog(this, "确定解绑微信？");

        dialog.btnText(
                new String[]{
                        getString(R.string.str_cancel),
                        getString(R.string.str_confirm),
                });
        dialog.contentGravity(Gravity.CENTER);
        // Listeners follow the order of the button texts: cancel gets DialogDismissListener and
        // confirm gets UnbindWeChatClickListener.
        dialog.setOnBtnClickL(new OnBtnClickL[]{new DialogDismissListener(this, dialog),
                new UnbindWeChatClickListener(this, dialog)});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result intent leaves the bind state untouched.
        if (resultCode == Activity.RESULT_OK && data != null) {
            long weChatId = (Long) data.getSerializableExtra(CardWCSelectListActivity.EXTRA_WE_CHAT_ID);
            // 绑定
            if (requestCode == 1001) {
                CardDataManager.getInstance().cardBindWeChat(weChatId, new WeChatBindCallback(this));
            }
            // 换绑
            else if (requestCode == 1002) {
                CardDataManager.getInstance().cardChangeBindWeChat(weChatId, new WeChatRebindCallback(this));
            }
        }
    }

    @Override
    protected boolean needSetSupportActionBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligent_marketing_main);

        if (canContentPromote && hasCard) {
            // updateBindWeChatIcon and setBindWeChatMenuVisible find their item only in the menu
            // inflated here.
            barInflateMenu(R.menu.menu_card_bind_wechat, menuItemClickListener);
            loadBindWeChatState();
        }
        initView();
    }

    final void loadBindWeChatState() {
        CardDataManager.getInstance().getCardBindWeChat(new WeChatBindCallback2(this));
    }

    @Override
    protected boolean isUseIntentTitle() {
        return false;
    }


    public void showPendingMessage() {
        if (!TextUtils.isEmpty(pendingMessage)) {
            ToastUtils.showToast(pendingMessage);
            // Cleared after showing so a later call does not repeat the toast.
            pendingMessage = null;
        }
    }

    public void setBindWeChatMenuVisible(boolean visible) {
        getToolbar().getMenu().findItem(R.id.bind_wechat).setVisible(visible);
    }
}
