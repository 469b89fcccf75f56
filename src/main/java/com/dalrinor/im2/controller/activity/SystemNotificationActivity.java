/*
 * Notification list screen with a title dropdown for choosing a module. onCreate takes the module
 * type from getModuleType, then sets up the title, its menu and an unread button. It then places a
 * data fragment built around a fetcher and loads increment data. refreshFragment clears the
 * fragment, copies moduleType into the fetcher and refreshes. Subclasses change the fetcher,
 * module type, title and increment loading through the protected hooks.
 */
package com.dalrinor.im2.controller.activity;

import android.os.Bundle;

import app.log.LogUtil2;

import com.dalrinor.R;
import com.dalrinor.common.manager.WSManager;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.im2.controller.fragment.IMNotifyDataFragment;
import com.dalrinor.im2.controller.load.dataFetcher.NotifyFetcher;
import com.dalrinor.im2.controller.load.dataFetcher.SecretaryFetcher;
import com.dalrinor.im2.model.socket.IMNotifyRemindManager;
import com.dalrinor.im2.utils.PushModuleEnum;
import com.telnozo.view.dropdown.DropdownMenu;

import java.util.ArrayList;
import java.util.List;

public class SystemNotificationActivity extends BasicBarActivity {

    private DropdownMenu.DropdownMenuListener menuListener = new SystemNotificationModuleListener(this);
    private IMNotifyDataFragment dataFragment;
    DropdownMenu moduleMenu;
    Integer moduleType = 0;
    private SecretaryFetcher fetcher;

    private String[] getModuleNames() {
        ArrayList names = new ArrayList();

        // Builds one name for each module code from 0 to 10, so each menu position equals its
        // module code.
        for (int i = 0; i < 11; ++i) {
            names.add(PushModuleEnum.valuesOf(i).getName());
        }

        return (String[]) names.toArray(new String[names.size()]);
    }

    final void refreshFragment() {
        // Changes the same fetcher instance that setupFragment passed to the fragment, then asks
        // the fragment to refresh.
        this.dataFragment.clearData();
        this.fetcher.mModuleType = this.moduleType;
        this.dataFragment.refresh();
    }

    private void setupFragment() {
        this.fetcher = this.createFetcher(this.moduleType);
        this.dataFragment = new IMNotifyDataFragment(this.fetcher);
        // replace swaps out any fragment already in the container.
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_id, this.dataFragment).commit();
    }

    protected void loadIncrementData() {
        this.showLoading();
        LogUtil2.logWarning("拉取增量.......");
        IMNotifyRemindManager.getInstance().getLastIncrementData(new SystemNotificationResultListener(this));
    }

    protected void initTitleMenu() {
        this.moduleMenu = WSManager.createListPopup(this.getModuleNames(), this.menuListener);
        this.setTitleOnClick(new SystemNotificationClickListener(this));
    }

    protected void initRightItem() {
        this.addRightItemText("只看未读", new SystemNotificationUnreadClickListener(this));
    }

    protected void initAction() {
        this.initTitle();
        this.initTitleMenu();
        this.initRightItem();
    }

    protected void initTitle() {
        this.setTitleRightImage(R.drawable.icon_down_head);
        this.setTitle("全部");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_company_boradcat);
        this.setSwipeBackEnable(false);
        // moduleType must be set before setupFragment, which passes it to createFetcher;
        // subclasses return their own code here.
        this.moduleType = this.getModuleType();
        this.initAction();
        this.setupFragment();
        this.loadIncrementData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The base fetcher is a NotifyFetcher for the given module; subclasses may return a different
     * fetcher type.
     */
    protected SecretaryFetcher createFetcher(int mModuleType) {
        SecretaryFetcher fetcher = new NotifyFetcher();
        fetcher.mModuleType = mModuleType;
        return fetcher;
    }

    protected int getModuleType() {
        return 0;
    }

}
