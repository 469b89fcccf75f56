/*
 * Drawer that lists mail folder groups in an animated expandable list, with logout and settings
 * rows below. reloadFolders submits FolderLoadRunnable to the cached executor, which replaces
 * groups and calls updateGroups to post DrawerUpdateTask to the UI thread. Reloads happen on view
 * creation, on DrawerManager update notices and on three event-bus tags, and each is skipped while
 * not logged in. Group taps go through selectGroup, so opening one group collapses the others.
 */
package com.dalrinor.mail.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.R;
import com.dalrinor.common.fragment.BaseFragment;
import com.dalrinor.common.manager.MainTabManager;
import com.dalrinor.folder.FolderSource;
import com.dalrinor.mail.adapter.FolderExpandableAdapter;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.manager.DrawerManager;
import com.dalrinor.mail.manager.MailFacade;
import com.dalrinor.mail.manager.MailLoginManager;
import com.dalrinor.mail2.activity.Mail2AccountSettingActivity;
import com.dalrinor.mail2.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class NavigationDrawerFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Built over the groups list that exists when initView runs.
     */
    FolderExpandableAdapter folderAdapter;
    /**
     * Replaced as a whole by FolderLoadRunnable on a background thread, and read by the click
     * listeners by position.
     */
    List<FolderSource> groups = new ArrayList<>();
    private View rootView;
    private AnimatedExpandableListView expandableListView;
    /**
     * Starts at 0, the position of the group last tapped.
     */
    private int selectedGroup;
    private int unselectedGroup = -1;
    private View logoutLayout;
    private View settingLayout;

    /**
     * Assigned each time the logout row is tapped, from DialogUtil with a DrawerDismissListener.
     */
    com.flyco.dialog.widget.NormalDialog logoutDialog;

    /**
     * Needs rootView to be inflated first, and must run before bindListeners, which uses
     * expandableListView.
     */
    private void initView() {
        expandableListView = (AnimatedExpandableListView) rootView.findViewById(R.id.animatedExpand);
        expandableListView.setGroupIndicator(null);
        // The header is added before setAdapter, which older Android list views require.
        addHeaderView();
        folderAdapter = new FolderExpandableAdapter(groups, getActivity());
        expandableListView.setAdapter(folderAdapter);
        logoutLayout = rootView.findViewById(R.id.logout_layout);
        logoutLayout.setOnClickListener(this);
        settingLayout = rootView.findViewById(R.id.setting_layout);
        settingLayout.setOnClickListener(this);
    }

    private void addHeaderView() {
        View headView = getActivity().getLayoutInflater().inflate(R.layout.listview_headview, null);
        expandableListView.addHeaderView(headView);
    }

    /**
     * Called from any thread that needs fresh folders. The work itself runs on the executor, and
     * the UI update is posted back by updateGroups.
     */
    final void reloadFolders() {
        if (!MailLoginManager.getInstance().isLoggedIn()) {
            return;
        }
        MailFacade.getCachedExecutor().submit(new FolderLoadRunnable(this));
    }

    private void bindListeners() {
        expandableListView.setOnGroupClickListener(new FolderGroupClickListener(this));
        expandableListView.setOnChildClickListener(new FolderChildClickListener(this));
        // Registering here lets DrawerManager trigger reloads for as long as it keeps this
        // listener.
        DrawerManager.getInstance().setListener(new DrawerRefreshListener(this));
    }

    private void showLogoutDialog() {
        logoutDialog = DialogUtil.PromptDialogCustomAttr(getActivity(), "您确定要注销邮箱吗？", new DrawerDismissListener(this));
    }

    /**
     * Event-bus handlers run on the main thread, ignore their payload and only trigger
     * reloadFolders.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "MailBadgeEventBus.Notice_NewMail")
    public void noticeMailNewRecive(Object object) {
        reloadFolders();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "MailFlagEventBus.Notice_MailRead")
    public void noticeMailRead(DBMailInfo mailInfo) {
        reloadFolders();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "MailFlagEventBus.Notice_MailRead_All")
    public void noticeMailReadAll(Object object) {
        reloadFolders();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logout_layout: {
                showLogoutDialog();
                break;
            }
            case R.id.setting_layout: {
                Mail2AccountSettingActivity.launch(getActivity());
                // The drawer is toggled after the settings screen is launched.
                MainTabManager.getInstance().toggleDrawer();
                break;
            }
        }
    }

    //加载视图数据
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order is inflate, build views, attach listeners and then load, because each step
        // uses what the previous one set.
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_mail_navigation, container, false);
        initView();
        bindListeners();
        reloadFolders();
        return rootView;
    }

    /**
     * 选择组,展开或关闭组
     *
     * @param groupPosition
     */
    void selectGroup(int groupPosition) {
        // With no groups loaded, taps change nothing, not even selectedGroup.
        if (this.groups != null && this.groups.size() > 0) {
            // Switching groups collapses every group without animation first. For example, with
            // group 0 open, tapping 2 collapses all and then expands 2 with animation.
            if (groupPosition != this.selectedGroup) {
                for (int i = 0; i < this.groups.size(); i++) {
                    expandableListView.collapseGroup(i);
                }
            }

            // Tapping the group already selected only toggles it: tapping 2 again collapses it
            // with animation.
            if (groupPosition < this.groups.size()) {
                if (expandableListView.isGroupExpanded(groupPosition)) {
                    expandableListView.collapseGroupWithAnimation(groupPosition);
                } else {
                    expandableListView.expandGroupWithAnimation(groupPosition);
                }
            }
            // Out-of-range positions still become selectedGroup even though no group is toggled.
            this.selectedGroup = groupPosition;
        }
    }

    void updateGroups(List<FolderSource> groups) {
        Activity activity = getActivity();
        // Called from the executor thread. A detached fragment skips the update.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new DrawerUpdateTask(this, groups));
    }

}
