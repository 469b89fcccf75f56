/*
 * Mail home screen with a navigation drawer that holds a menu list, a settings row and a logout
 * row beside a mail list. The five view fields are package-private so
 * KmailHomeActivity$$ViewBinder, in the same package, can assign them. The toolbar's navigation
 * icon opens the drawer. The settings and logout rows are routed through onClick to other
 * activities.
 */
package com.dalrinor.kmail.controller.activity;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dalrinor.R;
import com.dalrinor.kmail.utils.UIUtils;
import com.dalrinor.kmail.view.listview.AnimatedExpandableListView;

public class KmailHomeActivity extends KmailBasicActivity {

    @BindView(R.id.mail_list_rview)
    RecyclerView mailListRview;
    @BindView(R.id.menu_expand_listview)
    AnimatedExpandableListView menuExpandListview;
    @BindView(R.id.setting_layout)
    LinearLayout settingLayout;
    @BindView(R.id.logout_layout)
    LinearLayout logoutLayout;
    @BindView(R.id.dl_layout)
    DrawerLayout dlLayout;

    public static void startIntent() {

        UIUtils.startActivity(KmailHomeActivity.class);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_kmail_main;
    }

    @Override
    protected void initTitle() {
        setToolbar(R.id.toolbar, false);
        setTitle("邮件首页");
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // Clears the title and sets the navigation icon before setSupportActionBar installs the
        // toolbar as the action bar.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.icon_navigation);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gravity.START opens the drawer on the leading edge, which is the left in
                // left-to-right layouts and the right in right-to-left ones.
                dlLayout.openDrawer(Gravity.START);
            }
        });
    }

    @Override
    protected void initViewEvent() {
        // Both rows share this activity as their click listener and are told apart by view id in
        // onClick.
        settingLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_layout:
                // Closes the drawer first, but only if it is open, then opens settings.
                if (dlLayout.isDrawerOpen(Gravity.START)) {
                    dlLayout.closeDrawer(Gravity.START);
                }
                KmailSettingActivity.startIntent();
                break;
            case R.id.logout_layout:
                // Logout shows a toast and then starts the login activity.
                UIUtils.Toast("注销");
                KmailLoginActivity.startIntent();
                break;

            default:
                break;

        }
    }


}
