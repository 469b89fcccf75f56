/*
 * Main screen activity that builds a tab bar from the TabHostOptions values, animates the selected
 * tab icon, and keeps tab red dots and the app icon badge in step with IM, mail and workspace menu
 * badge counts. onCreate registers the activity with several managers and the event bus, and
 * onDestroy unregisters each of them. Menu groups load on an IO thread, where they are filtered
 * and per-menu badge counts are collected, then the result is delivered on the main thread. Badge
 * counts pass through badgeCounts, where the work tab dot gets every non-IM count and the app icon
 * badge gets only the IM count.
 */
package com.dalrinor;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.prefs.BadgeUtils;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.MainTabManager;
import com.dalrinor.common.manager.NotificationHelper;
import com.dalrinor.common.version.update.UpdateManager;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.core.utils.dialog.NotifyCheckDialog;
import com.dalrinor.core.views.TabFragmentHost;
import com.dalrinor.crm2.sale.utils.RxSchedulerUtils;
import com.dalrinor.customstage.manager.BadgeManager;
import com.dalrinor.customstage.manager.MenuIncremnetInterface;
import com.dalrinor.customstage.manager.MenuManager;
import com.dalrinor.customstage.model.db.bean.DBMenu;
import com.dalrinor.customstage.model.db.bean.DBMenuGroup;
import com.dalrinor.customstage.model.interfaces.BadgeDataInterface;
import com.dalrinor.customstage.model.interfaces.MenuGroupIncrementInterface;
import com.dalrinor.foundation.common.view.overscroll.OverScrollHelper;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.StatusBarUtils;
import com.dalrinor.general.model.http.response.UserConfigModel;
import com.dalrinor.general.model.interfaces.IUserConfigListener;
import com.dalrinor.im2.controller.fragment.IMConversationFragment;
import com.dalrinor.im2.utils.AnimatorUtils;
import com.dalrinor.im2.utils.PushUtils;
import com.dalrinor.im2.utils.badge.IMBadge;
import com.dalrinor.im2.utils.badge.IMBadgeManager;
import com.dalrinor.im2.manager.IMManager;
import com.dalrinor.mail2.kernel.callback.event.MailBadgeEventPoster;
import com.dalrinor.mail2.utils.ViewUtil;
import com.dalrinor.network.monitor.NetworkStateManager;
import com.dalrinor.network.interfaces.INetworkListener;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.permission.interfaces.PermissionInterface;
import com.dalrinor.permission.manager.PermissionManager;
import com.dalrinor.phone.manager.PhoneManager;
import com.dalrinor.track.TrackManager;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.userconfig.UserConfigHolder;
import com.dalrinor.workspace.disk.CloudDiskManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import rx.functions.Action1;

public class Main2Activity extends BasicBarActivity implements TabHost.OnTabChangeListener,
        IMBadge.OnBadgeChangeListener, IUserConfigListener, PermissionInterface.OnPermissionListener, MenuIncremnetInterface, BadgeDataInterface, MenuGroupIncrementInterface, INetworkListener {

    Action1<List<DBMenuGroup>> menuGroupsSubject;
    public TabFragmentHost mTabHost;

    /**
     * Red dot views for the message, mail and work tabs, plus the tab whose icon is currently
     * shown enlarged; set in setupTabs and layoutTabIcons.
     */
    private View mailRedDot, messageRedDot, workRedDot, selectedTabView;
    private int iconTopMargin;

    /**
     * Difference in pixels between the selected icon's top margin and the 10dp margin used for
     * unselected icons.
     */
    int iconTopMarginDelta;

    private final String faceCheckNotice = "管理员开启了考勤打卡的人脸识别验证，添加你的人脸照片进行验证";

    /**
     * Badge count per tag: "im" from updateTotalBadge and the work tab name from
     * updateWorkTabBadge. Summed by totalBadgeCount.
     */
    private Map<String, Integer> badgeCounts = new HashMap<>();
    private boolean loading = false;
    long timestamp = 0;

    public boolean restored = false;

    /**
     * The selected tab icon is drawn at iconScale times the iconSizeDp size; unselected icons use
     * scale 1.
     */
    float iconScale = 1.2f;
    int iconSizeDp = 24;

    /**
     * Each tab view keeps its running scale animator so a later selection change can cancel and
     * reverse it instead of starting a second one.
     */
    private Map<View, ValueAnimator> tabAnimators = new HashMap<>();
    Map<View, Float> tabScales = new HashMap<>();

    List<DBMenuGroup> menuGroups = new ArrayList<>();
    /**
     * needsReload records that a refresh was asked for, and menuLoadStarted stops refreshMenus
     * from starting another load. Only loadMenuGroups sets menuLoadStarted.
     */
    boolean needsReload = true;
    boolean menuLoadStarted = false;

    /**
     * Badge count per menu id, only for menus that passed the filters in the last load;
     * onBadgeDataChangeForId updates only ids already present here.
     */
    private Map<Long, Integer> menuBadgeCounts = new HashMap<Long, Integer>();


    /**
     * Clears the per-menu counts before the background work refills them, so menus dropped since
     * the last load no longer add to the work tab total.
     */
    final void loadMenuGroups() {
        menuLoadStarted = true;
        needsReload = false;
        menuBadgeCounts.clear();
        RxSchedulerUtils.subscribeOnIoObserveMain(subscriber -> {
            List<DBMenuGroup> menuGroups = MenuManager.getInstance().getAllMenuGroups();
            // Sorts groups by ascending g_order before filtering.
            Collections.sort(menuGroups, (lhs, rhs) -> lhs.getG_order() - rhs.getG_order());
            for (int i = 0; i < menuGroups.size(); i++) {
                final List<Long> ids = menuGroups.get(i).getMenu_ids();
                for (int j = 0; j < ids.size(); j++) {
                    DBMenu menu = MenuManager.getInstance().getMenu(ids.get(j));
                    // Drops menus that no longer resolve or whose platform is 2. The j-- keeps the
                    // index on the element shifted into the removed slot: with ids [5,7,9] and
                    // menu 7 missing, index 1 is removed and 9 is visited next.
                    if (menu == null || menu.getPlatform() == 2) {
                        ids.remove(j);
                        j--;
                        continue;
                    }
                    // A menu is counted when it needs no permission check (0), or needs one (1)
                    // and the user holds the workspace permission for its permission id.
                    if (menu != null && ((menu.getCheck_permission() == 1 && PermissionDataManager.getInstance().hasWorkspacePermissionInModuleType(menu.getPermission_id().intValue())) ||
                        menu.getCheck_permission() == 0)) {
                        menuBadgeCounts.put(menu.getId(), BadgeManager.getInstance().getBadgeCount(menu.getId().intValue()));
                    }
                }
                // A group whose ids were all filtered out is removed, with i-- so the next group
                // is not skipped.
                if (ids.size() == 0) {
                    menuGroups.remove(i);
                    i--;
                }
            }
            subscriber.onNext(menuGroups);
        }, new MenuGroupsSubscriber(this));
    }


    /**
     * Sums every recorded menu badge into one work tab count. For example, menus with 3, 0 and 2
     * give 5, which goes through setTabBadge into updateBadges.
     */
    final void updateWorkTabBadge() {
        int total = 0;
        for (Map.Entry<Long, Integer> entry : menuBadgeCounts.entrySet()) {
            total += entry.getValue();
        }
        final String workTabName = TabHostOptions.TAB_WORK.getName();
        setTabBadge(workTabName, Integer.valueOf(total));
    }


    private int totalBadgeCount() {
        int total = 0;
        for (Map.Entry<String, Integer> entry : badgeCounts.entrySet()) {
            total += entry.getValue();
        }
        return total;
    }

    /**
     * Adds one tab per TabHostOptions value in declaration order, so the fixed child indices below
     * (0 message, 1 mail, 3 work) depend on that order.
     */
    private void setupTabs() {
        mTabHost.setup(this, getSupportFragmentManager(), R.id.tab_content);
        mTabHost.setOnTabChangedListener(this);
        mTabHost.getTabWidget().setDividerDrawable(R.color.Transparent);

        for (TabHostOptions tabInfo : TabHostOptions.values()) {
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tabInfo.getName())
                    .setIndicator(createTabView(tabInfo));
            mTabHost.addTab(tabSpec, tabInfo.getTClass(), null);
            // Uses the option's code as its child index, which assumes codes match declaration
            // positions.
            mTabHost.getTabWidget().getChildAt(tabInfo.getCode()).setBackgroundResource(R.drawable.selector_tab_background);
        }

        messageRedDot = mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.tab_reddot);
        mailRedDot = mTabHost.getTabWidget().getChildAt(1).findViewById(R.id.tab_reddot);
        workRedDot = mTabHost.getTabWidget().getChildAt(3).findViewById(R.id.tab_reddot);


        // Only the first tab gets the double-click listener, and it holds the tab host through a
        // weak reference.
        WeakReference<TabFragmentHost> mTabHostWef = new WeakReference<TabFragmentHost>(mTabHost);
        mTabHost.getTabWidget().getChildAt(0).setOnClickListener(new TabDoubleClickListener(this, mTabHostWef));

        // Runs last because it reads the tab widget children added above.
        layoutTabIcons();
    }

    private View createTabView(TabHostOptions tabHostOption) {
        View tabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_item_view, null);
        ImageView imageView = (ImageView) tabIndicator.findViewById(R.id.tab_image_view);
        imageView.setImageResource(tabHostOption.getIcon());
        TextView textView = (TextView) tabIndicator.findViewById(R.id.tab_text_view);
        textView.setText(tabHostOption.getName());
        return tabIndicator;
    }

    /**
     * Starts a 500 ms float animation across the given scale values and remembers the animator for
     * this view.
     */
    private void animateTab(View view, float... values) {
        ValueAnimator animator = AnimatorUtils.startFloatAnimator(new TabAnimatorUpdateListener(this, view), 500L, values);
        tabAnimators.put(view, animator);
        animator.start();
    }

    /**
     * Only acts when the selected tab changed. The old tab animates back to 1 and the new one up
     * to iconScale, each starting from its last recorded scale, so a switch in the middle of an
     * animation continues from the current size without a jump.
     */
    private void updateTabAnimation() {
        int curr = mTabHost.getCurrentTab();
        View currentTabView = mTabHost.getTabWidget().getChildAt(curr);
        if (currentTabView != selectedTabView) {
            if (selectedTabView != null) {
                if (tabAnimators.get(selectedTabView) != null) {
                    ValueAnimator animator = tabAnimators.get(selectedTabView);
                    animator.cancel();
                    animator.setFloatValues(tabScales.get(selectedTabView), 1f);
                    animator.start();
                } else {
                    animateTab(selectedTabView, iconScale, 1f);
                }
            }
            selectedTabView = currentTabView;
            if (tabAnimators.get(currentTabView) != null) {
                ValueAnimator animator = tabAnimators.get(currentTabView);
                animator.cancel();
                // A tab with an animator but no recorded scale starts from 1.
                animator.setFloatValues(tabScales.get(currentTabView) != null ? tabScales.get(currentTabView) : 1f, iconScale);
                animator.start();
            } else {
                animateTab(currentTabView, 1f, iconScale);
            }
        }
    }

    /**
     * Sets tab icon sizes directly without animation, for the initial layout and after state
     * restore. The current tab gets the enlarged icon vertically centred in 58dp; every other tab
     * gets a 24dp icon 10dp from the top.
     */
    private void layoutTabIcons() {
        final int curr = getCurrentTabIndex();
        // Index 3 is the work tab; it gets the same status bar call as onTabChanged uses for that
        // tab, and the toolbar background is hidden.
        if (3 == curr) {
            StatusBarUtils.setStatusBarColorDark(this, 0, 0.2f, false);
            toolBarBackgroundView().setVisibility(View.GONE);
        }
        View currentTabView = mTabHost.getTabWidget().getChildAt(curr);
        TextView textView = (TextView) currentTabView.findViewById(R.id.tab_text_view);
        ImageView iconView = (ImageView) currentTabView.findViewById(R.id.tab_image_view);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iconView.getLayoutParams();


        params.height = (int) (OverScrollHelper.dpToPx(Main2Activity.this, iconSizeDp) * iconScale);
        // Centres the scaled icon in 58dp. If dpToPx gives 48px for 24dp and 116px for 58dp, the
        // icon is (int)(48*1.2)=57px, the margin is (116-57)/2=29px, and the delta below is
        // 29-20=9px.
        iconTopMargin = (OverScrollHelper.dpToPx(Main2Activity.this, 58.0F) - (int) (OverScrollHelper.dpToPx(Main2Activity.this, iconSizeDp) * iconScale)) / 2;
        iconTopMarginDelta = iconTopMargin - OverScrollHelper.dpToPx(Main2Activity.this, 10.0F);
        params.topMargin = iconTopMargin;
        params.width = (int) (OverScrollHelper.dpToPx(Main2Activity.this, iconSizeDp) * iconScale);

        iconView.setLayoutParams(params);
        textView.setTranslationY(50);


        // Marks this tab as selected so updateTabAnimation does not animate it again for the same
        // selection.
        selectedTabView = currentTabView;
        for (int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++) {
            if (i != curr) {
                ImageView iconV = (ImageView) mTabHost.getTabWidget().getChildAt(i).findViewById(R.id.tab_image_view);
                TextView textV = (TextView) mTabHost.getTabWidget().getChildAt(i).findViewById(R.id.tab_text_view);
                RelativeLayout.LayoutParams iconP = (RelativeLayout.LayoutParams) iconV.getLayoutParams();
                iconP.height = OverScrollHelper.dpToPx(Main2Activity.this, iconSizeDp);
                iconP.topMargin = OverScrollHelper.dpToPx(Main2Activity.this, 10.0F);
                iconP.width = OverScrollHelper.dpToPx(Main2Activity.this, iconSizeDp);
                iconV.setLayoutParams(iconP);
                textV.setTranslationY(0);
            }
        }
    }

    /**
     * A null count leaves the message red dot as it is.
     */
    @SuppressLint("SetTextI18n")
    private void updateMessageBadge(Integer messageBadge) {
        if (messageBadge != null) {
            ViewUtil.doSetBadgeView(messageBadge, messageRedDot);
        }
    }

    private void checkNotificationPermission() {
        // The notification check only runs on KitKat and later; when notifications are disabled, a
        // dialog asks the user to enable them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (!PushUtils.isNotificationEnabled((Context) this)) {
                showNotifyPermissionDialog();
            }
        }
    }

    private void showNotifyPermissionDialog() {
        NotifyCheckDialog notifyCheckDialog = NotifyCheckDialog.createWith(this);
        // The dialog cannot be dismissed by touching outside; confirming is handled by
        // NotifySettingsClickListener.
        notifyCheckDialog.setCancelOutside(false).setTitle("开启推送通知")
                .setContent("我们需要获取该权限，才能为你提供提醒服务")
                .setOnClickConfirmed(new NotifySettingsClickListener(this, notifyCheckDialog))
                .show();
    }

    @Override
    public void connectedNetwork() {
        // On reconnect, menus are reloaded only when the menu group list is still empty.
        if (menuGroups.size() == 0) refreshMenus();
    }

    @Override
    public void disConnectNetwork() {

    }

    /**
     * Mail unread counts arrive through EventBus on the main thread and go straight to the mail
     * dot, so they never enter badgeCounts or the app icon badge.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "MailBadgeEventBus.Notice_UnreadCount")
    public void mailBadgeReloadEvent(MailBadgeEventPoster.UnreadCount unreadCount){
        ViewUtil.doSetBadgeView(unreadCount.unreadCount.intValue(), mailRedDot);
    }

    /**
     * Replaces the count for the tag and recomputes every badge.
     */
    private void setTabBadge(String tag, Integer count) {
        badgeCounts.put(tag, count);
        updateBadges();
    }

    /**
     * The work red dot shows every count except "im", and the app badge shows only "im". For
     * example, "im" 4 and work tab 5 give total 9, so the work dot shows 5 and the app badge 4.
     */
    public void updateBadges() {
        final int total = totalBadgeCount();
        final int numIm = badgeCounts.containsKey("im") ? badgeCounts.get("im") : 0;
        final int mail = badgeCounts.containsKey("im") ? total - badgeCounts.get("im") : total;
        ViewUtil.doSetBadgeView(mail, workRedDot);
        updateAppBadge(numIm);
    }

    /**
     * Zero clears the app icon badge instead of setting it to 0.
     */
    private void updateAppBadge(int total) {
        if (total == 0) {
            BadgeUtils.resetBadge(this);
        } else {
            BadgeUtils.setBadgeCount(this, total);
        }
    }

    @Override
    protected boolean resizeLayoutWithKeyboardAble() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and bound before setupTabs uses mTabHost. Each registration below is
        // undone in onDestroy.
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_main2);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        UserDataManager.getInstance().register(this);
        IMBadgeManager.getInstance().register(this);
        UserConfigHolder.getInstance().getUserConfigDataManager().register(this);
        PermissionManager.getInstance().permissionDataManager.register(this);
        MenuManager.getInstance().register(this);
        BadgeManager.getInstance().register(this);
        NetworkStateManager.getInstance().register(this);
        setupTabs();
        TrackManager.getInstance().startTracking(this);
        // Starts the first menu load; later loads come from refreshMenus through the manager
        // callbacks.
        reloadMenus();


        UpdateManager.getInstance().checkUpdate(this, 2);
        CloudDiskManager.getInstance().getDataManager();
        checkNotificationPermission();

        PhoneManager.getInstance().syncPhones();
    }

    @Override
    protected boolean needSetSupportActionBar() {
        return false;
    }

    @Override
    protected boolean showBackIcon() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // The tab listener is removed first so tab changes during teardown do not reach
        // onTabChanged.
        if (mTabHost != null) {
            mTabHost.setOnTabChangedListener(null);
        }

        EventBus.getDefault().unregister(this);
        UserDataManager.getInstance().unregister(this);
        IMBadgeManager.getInstance().unregister(this);
        UserConfigHolder.getInstance().getUserConfigDataManager().unregister(this);
        PermissionManager.getInstance().permissionDataManager.unregister(this);
        MainTabManager.resetInstance();
        MenuManager.getInstance().unregister(this);
        BadgeManager.getInstance().unregister(this);
        NetworkStateManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the main drawer if open; otherwise it sends the user to the home screen
        // without finishing this activity. The key is consumed either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (MainTabManager.getInstance().isDrawerOpen()) {
                MainTabManager.getInstance().toggleDrawer();
            } else {
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMenuGroupIncrementSuccess() {
        refreshMenus();
    }

    @Override
    public void onMenuIncrementSuccess() {
        refreshMenus();
    }

    @Override
    public void onPermissionChange() {
        // Asks for a menu group increment with no callback, then rebuilds menus from local data at
        // once under the new permissions.
        MenuManager.getInstance().requestMenuGroupIncrement((HttpInterface) null);
        refreshMenus();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Passes the restored flag to the message tab fragment, which is looked up by tag and
        // cast, so that fragment must exist after restore.
        restored = true;
        ((IMConversationFragment) getSupportFragmentManager().findFragmentByTag(TabHostOptions.TAB_MESSAGE.getName())).setRestored(restored);
        super.onRestoreInstanceState(savedInstanceState);
        // Re-applies the static icon layout for the current tab after the base restore.
        layoutTabIcons();
    }

    @Override
    protected void onResume() {
        // Tracking and IM reconnection are restarted on every resume, not only the first.
        TrackManager.getInstance().startTracking(this);
        IMManager.getInstance().reconnect();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onTabChanged(String tabId) {
        // The work tab uses the status bar call with false; every other tab uses true.
        if (tabId.equals(TabHostOptions.TAB_WORK.getName())) {
            StatusBarUtils.setStatusBarColorDark(this, 0, 0.2f, false);
        } else {
            StatusBarUtils.setStatusBarColorDark(this, 0, 0.2f, true);
        }
        if (tabId.equals(TabHostOptions.TAB_MESSAGE.getName())) {
            // Tells the notification helper whether the conversation tab is showing.
            NotificationHelper.getInstance(DalrinorApplication.getInstance()).isOnConversation(true);
        } else {
            NotificationHelper.getInstance(DalrinorApplication.getInstance()).isOnConversation(false);
        }

        // Animates only once the first tab icon has a measured width; before layout, sizes come
        // from layoutTabIcons.
        if (mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.tab_image_view).getWidth() != 0) {
            updateTabAnimation();
        }
    }

    @Override
    public void syncUserConfigData(UserConfigModel userConfigModel) {
        TrackManager.getInstance().startTrackingWithConfig(userConfigModel, this);
    }

    @Override
    public void updateTotalBadge(Integer mInteger, Integer messageBadge) {
        com.telnozo.utils.log.e("刷新角标数...");
        setTabBadge("im", mInteger);
        updateMessageBadge(messageBadge);
        updateAppBadge(mInteger);
    }

    /**
     * 获取当前tab索引
     */
    public int getCurrentTabIndex() {
        return mTabHost.getCurrentTab();
    }

    /**
     * Marks a reload as wanted and starts a load only when none has started yet.
     */
    public void refreshMenus() {
        needsReload = true;
        if (!menuLoadStarted) {
            Main2Activity.this.loadMenuGroups();
        }
    }

    public List<DBMenuGroup> getMenuGroups() {
        return menuGroups;
    }

    /**
     * Same as refreshMenus.
     */
    public void reloadMenus() {
        Main2Activity.this.refreshMenus();
    }

    /**
     * Ignores menus that were filtered out or not counted in the last load, so their badges never
     * reach the work tab total.
     */
    @Override
    public void onBadgeDataChangeForId(Integer id) {
        final DBMenu menu = MenuManager.getInstance().getMenu(Long.valueOf(id.longValue()));
        if (menu != null && menuBadgeCounts.get(menu.getId()) != null) {
            menuBadgeCounts.put(menu.getId(), BadgeManager.getInstance().getBadgeCount(menu.getId().intValue()));
            updateWorkTabBadge();
        }
    }

    public void setMenuGroupsSubject(Action1<List<DBMenuGroup>> menuGroupsSubject) {
        this.menuGroupsSubject = menuGroupsSubject;
    }
}
