/*
 * Hosts DataCenterWebViewFragment pages for one data-center module; launch starts it with a title
 * and a URL path in the intent. For "/team", onCreate opens "/team/basic" and turns the title into
 * a dropdown built by showPopupMenu; for any other path it shows that path directly.
 * switchFragment keeps one fragment per tag: it hides the current fragment and shows or adds the
 * target, so returning to a tag reuses its fragment.
 */
package com.dalrinor.workspace.datacenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.common.manager.WSManager;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.datacenter.fragment.DataCenterWebViewFragment;
import com.telnozo.view.menu.DropdownMenu;
import com.telnozo.view.menu.DropdownMenuItem;

public class DataCenterWebViewActivity extends  BasicBarActivity {

    private Fragment currentFragment;
    private int menuRequestId = 205;

    /**
     * className serves only as the tag. A fragment that is found and already added is shown;
     * otherwise a new fragment gets url as its "url" argument. The url is ignored when the tag
     * already exists, so a tag keeps its first page.
     */
    final void switchFragment(String className, String url) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(className);
        if (fragment != null && fragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.show(fragment);
        } else {
            fragment = new DataCenterWebViewFragment();
            Bundle args = new Bundle();
            args.putString("url", url);

            fragment.setArguments(args);
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.fl_content, fragment, className);
        }
        // Recorded before commit so that the next switch hides this fragment.
        currentFragment = fragment;
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datacenter_webview);
        setSwipeBackEnable(false);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        addRightItemText("报表", new DataCenterSearchClickListener(this));

        // Requires the "url" extra, because equals is called on it directly.
        String url = getIntent().getStringExtra("url");
        if (url.equals("/team")) {
            setTitleRightImage(R.drawable.icon_down_head);
            setTitleOnClick(new ToolBarClickListener(this));
            switchFragment("基础数据", "/team/basic");
        } else {
            // Other modules are tagged by their title, so two paths launched with the same title
            // would share one fragment.
            switchFragment(getIntent().getStringExtra("title"), url);
        }

    }


    public static void launch(Context context, String title, String url, int menuId) {
        Intent launch = new Intent(context, DataCenterWebViewActivity.class);
        launch.putExtra("title", title);
        launch.putExtra("url", url);
        launch.putExtra("clickId", menuId);
        context.startActivity(launch);
    }

    final void showPopupMenu(View parent) {
        DropdownMenu menu = new DropdownMenu(this);
        Display display = CommonUtils.getDefaultDisplay2();
        // Ids and labels are parallel arrays; the ids run 1, 2, 3, 5, 6, and the chosen item goes
        // to ModuleSelectListener.
        Integer[] itemIds = new Integer[]{1, 2, 3,5,6};
        String[] itemText = new String[]{
                "基础数据",
                "消息数据",
                "汇报数据",
                "审批数据",
                "考勤数据"
        };
        for (int x = 0; x < itemIds.length; x++) {
            // Each item is 40% of the display width and 75 high; on a display 1080 wide, 40 * 1080
            // / 100 = 432.
            DropdownMenuItem item = new DropdownMenuItem(itemIds[x], itemText[x], null, 40 * display.getWidth() / 100, 75);
            item.setGravity(Gravity.CENTER);
            menu.addItem(item);
        }
        // Dims the window while the menu is open; PopupDismissListener receives the activity to
        // act when the menu closes.
        WSManager.setWindowAlpha(0.7f);
        menu.setItemSelectListener(new ModuleSelectListener(this));
        menu.setDismissListener(new PopupDismissListener(this));
        menu.show(parent);
    }


}
