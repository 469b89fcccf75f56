package com.dalrinor.common.activity.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.core.controller.activity.SwipeBackActivity;
import com.dalrinor.utils.NativePlugin;

/**
 * Base screen with the shared title bar; the title bar helpers work on the bar views of the
 * content this activity set.
 */
public class BaseActionBarActivity extends SwipeBackActivity {

    protected ActionMenuManager actionMenuManager;
    private NativePlugin nativePlugin;

    /** The screens use actionMenuManager right after setting their content: it binds to that content's title bar. */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        actionMenuManager = new ActionMenuManager(getWindow().getDecorView());
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        actionMenuManager = new ActionMenuManager(getWindow().getDecorView());
    }

    public ActionMenuManager getActionMenuManager() {
        if (actionMenuManager == null) {
            actionMenuManager = new ActionMenuManager(getWindow().getDecorView());
        }
        return actionMenuManager;
    }

    public void setActivityTitle(String title) {
        getActionMenuManager().setText(title);
    }

    public void setTitleClickListener(View.OnClickListener listener) {
        getActionMenuManager().setTextViewOnclick(listener);
    }

    public void showMiddleView() {
        getActionMenuManager().showMiddleView();
    }

    public void setBackText(String text) {
        getActionMenuManager().setBackText(text);
    }

    public void setBackListener(View.OnClickListener listener) {
        getActionMenuManager().setBack(listener);
    }

    public void setBackTextAndListener(String text, View.OnClickListener listener) {
        getActionMenuManager().setBack(listener);
        ((TextView) findViewById(R.id.title_bar_msg_count)).setText(text);
    }

    public void setRightText(String text, View.OnClickListener listener) {
        getActionMenuManager().setRightText(text, listener);
    }

    public void setRightIcon1(int img, View.OnClickListener listener) {
        RelativeLayout iconLayout = (RelativeLayout) findViewById(R.id.rl_icon_search);
        ImageView icon = (ImageView) findViewById(R.id.icon_search);
        icon.setImageResource(img);
        icon.setVisibility(View.VISIBLE);
        iconLayout.setVisibility(View.VISIBLE);
        iconLayout.setOnClickListener(listener);
    }

    public void setRightIcon2(int img, View.OnClickListener listener) {
        getActionMenuManager().setRightMenu2(img, listener);
    }

    public void showProgressDialog() {
        if (nativePlugin == null) {
            nativePlugin = new NativePlugin(this);
        }
        nativePlugin.showDialog();
    }

    public void dismissDialog() {
        if (nativePlugin != null) {
            nativePlugin.dimissDialog();
        }
    }
}
