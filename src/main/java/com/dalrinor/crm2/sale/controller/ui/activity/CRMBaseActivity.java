/*
 * Base for CRM screens that drive the toolbar themselves. It answers false to the base
 * support-action-bar hook, reads the title extra after super.onCreate, and offers helpers to
 * inflate a menu with a click listener and title, or to put a custom or cancel view in the back
 * position.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.os.Bundle;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;

public class CRMBaseActivity extends BasicBarActivity {
    protected String title;

    /**
     * 初始化菜单和标题
     */
    protected void initMenu(@MenuRes int menuResId, String title, @NonNull Toolbar.OnMenuItemClickListener itemClickListener) {
        //menu
        if (menuResId != 0) {
            // A menu id of 0 skips inflation, but the item listener and the title are still
            // applied.
            barInflateMenu(menuResId);
        }
        barSetOnMenuItemClickListener(itemClickListener);
        setTitle(title);
    }

    @Override
    protected boolean needSetSupportActionBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stays null when the launch intent carries no title extra.
        title = getIntent().getStringExtra(BasicBarActivity.sIntentTitleKey);
    }

    /**
     * 顶部添加自定义返回按钮
     */
    protected void addCustomButton(int layoutResId, View.OnClickListener listener) {
        //返回
        View cancelView = View.inflate(this, layoutResId, null);
        // The view is inflated without a parent and handed to the bar as its back view; the click
        // listener is set on that same view.
        setupBackCustomView(cancelView);
        cancelView.setOnClickListener(listener);
    }


    protected void addCancelButton(View.OnClickListener listener) {
        addCustomButton(R.layout.view_button_cancel, listener);
    }
}
