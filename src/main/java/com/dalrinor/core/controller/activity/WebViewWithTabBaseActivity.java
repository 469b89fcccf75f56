/*
 * Hosts web pages as switchable tabs. On create it shows loading and asks WebPluginManager's data
 * manager for the tab URLs under getTabBaseUrl, handing the reply to TabUrlCallback. Three
 * parallel lists hold each tab's icon, name and URL by index; showTabMenu builds a dropdown from
 * them while the window is dimmed, and showFragment swaps the visible WebViewBasicFragment by tag.
 */
package com.dalrinor.core.controller.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.common.manager.WSManager;
import com.dalrinor.core.controller.fragment.WebViewBasicFragment;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.EmptyView;
import com.dalrinor.webbridge.WebPluginManager;
import com.telnozo.view.menu.DropdownMenu;
import com.telnozo.view.menu.DropdownMenuItem;

import java.util.ArrayList;
import java.util.List;

public abstract class WebViewWithTabBaseActivity extends BasicBarActivity {
    /**
     * showTabMenu loops over the length of tabIconIds and indexes tabNames with the same index, so
     * tabNames must be at least as long.
     */
    List<Integer> tabIconIds = new ArrayList<>();
    List<String> tabNames = new ArrayList<>();
    List<String> tabUrls = new ArrayList<>();
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    private Fragment currentFragment;

    public abstract String getTabBaseUrl();

    private void loadTabUrls() {
        showLoading();
        WebPluginManager.getInstance().getDataManager().getTabUrl(getTabBaseUrl(), new TabUrlCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_webview_tab);
        // Binding must follow setContentView, because emptyView and flContent are used right after
        // it.
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        setTitle("");
        setTitleRightImage(R.drawable.icon_down_head);
        setTitleOnClick(new ToolBarClickListener(this));
        emptyView.addExtraView(flContent);
        loadTabUrls();
    }

    /**
     * A fragment found by tag is reused: the current one is hidden and the found one is shown;
     * otherwise a new one is added with the url argument. Switching A, B, A adds A, adds B while
     * hiding A, then shows A again, keeping its page.
     */
    final void showFragment(String tag, String url) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        // A tag that is found but not added counts as missing, so a fresh fragment is created.
        if (fragment == null || !fragment.isAdded()) {
            fragment = new WebViewBasicFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            fragment.setArguments(bundle);
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            ft.add(R.id.fl_content, fragment, tag);
        } else {
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            ft.show(fragment);
        }
        currentFragment = fragment;
        ft.commit();
    }

    final void showTabMenu(View menuAnchor) {
        DropdownMenu dropdownMenu = new DropdownMenu(this);
        Display display = CommonUtils.getDefaultDisplay2();
        Integer[] iconResIDs = tabIconIds.toArray(new Integer[tabIconIds.size()]);
        String[] names = tabNames.toArray(new String[tabNames.size()]);
        for (int i = 0; i < iconResIDs.length; i++) {
            // Each item is 40% of the display width, e.g. 432 px on a 1080 px display, with a
            // fixed 75 passed for the other size.
            DropdownMenuItem menuItem = new DropdownMenuItem(iconResIDs[i], names[i], null, display.getWidth() * 40 / 100, 75);
            menuItem.setGravity(Gravity.CENTER);
            dropdownMenu.addItem(menuItem);
        }
        // The window is dimmed to 0.7 alpha before the menu opens; TabDismissListener is attached
        // to handle the dismissal.
        WSManager.setWindowAlpha(0.7f);
        dropdownMenu.setOnItemClickListener(new TabSelectListener(this));
        dropdownMenu.setOnDismissListener(new TabDismissListener(this));
        dropdownMenu.show(menuAnchor);
    }
}
