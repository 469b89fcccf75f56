/*
 * Activity base whose layout holds a DrawerLayout; subclasses add views to its drawer container
 * through addDrawerContent, and the open, close and query helpers all use the right gravity.
 * Finishing first closes an open drawer instead of ending the activity.
 */
package com.dalrinor.core.controller.activity;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.SizeUtils;

public class BasicDrawerLayoutActivity extends BasicBarActivity {
    /**
     * Set in onCreate; the helpers read only its gravity, so none of them may run before onCreate.
     */
    private LinearLayout.LayoutParams mDrawerParams;

    @Override
    protected int getActivityContentViewId() {
        return R.layout.activity_drawer_layout;
    }

    private DrawerLayout getDrawerLayout() {
        // Looked up on every call instead of cached, so it works as soon as the content view
        // exists.
        return (DrawerLayout) findViewById(R.id.dl_layout);
    }

    @Override
    protected void activityDidFinish() {
        // When the drawer is open, a finish request only closes it, and a second request is needed
        // to leave.
        if (isDrawerOpen2()) {
            closeDrawer2();
        } else {
            this.finish();
        }
    }

    public void closeDrawer2() {
        getDrawerLayout().closeDrawer(mDrawerParams.gravity);
    }

    public boolean isDrawerOpen2() {
        return getDrawerLayout().isDrawerOpen(mDrawerParams.gravity);
    }

    public void openDrawer2() {
        getDrawerLayout().openDrawer(mDrawerParams.gravity);
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        mDrawerParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(this, 230.0F), ViewGroup.LayoutParams.MATCH_PARENT);
        mDrawerParams.gravity = Gravity.RIGHT;
    }
    protected void addDrawerContent(View view) {
        (((LinearLayout) findViewById(R.id.ll_drawer_layout))).addView(view);
    }
}
