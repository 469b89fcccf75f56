/*
 * Tab strip with a content area below it, where selecting a tab swaps the content area's single
 * child for that tab's content wrapper. init builds the content layout, and setValue rebuilds the
 * tabs, appends the content layout after the tab bar and selects the first tab. setCollapsed hides
 * or shows the tab bar, so that only the content stays visible.
 */
package com.dalrinor.view.dropdownmenu;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class OpenTabView extends TabView {

    /**
     * Assigned in init during the superclass constructor. Because the field has no initializer,
     * that assignment survives.
     */
    private LinearLayout contentLayout;
    private boolean collapsed;

    public OpenTabView(Context context) {
        super(context);
    }

    private void setupContentView(int which) {
        contentLayout.removeAllViews();
        View content1 = contentViews.get(which);
        // -1 is MATCH_PARENT for both width and height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,-1);
        content1.setLayoutParams(params);
        contentLayout.addView(content1);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        setOrientation(VERTICAL);
        contentLayout = new LinearLayout(context);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));

        // When init runs from the TabView constructor, collapsed still holds its default false, so
        // only setCollapsed can hide the bar.
        if (collapsed) {
            tabBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onTabSelected(View tab) {
        super.onTabSelected(tab);
        // selectedIndex has just been set by super from the tab's tag.
        setupContentView(selectedIndex);
    }

    @Override
    public void setValue(ArrayList<String> title, ArrayList<Integer> arrow, ArrayList<View> contents) {
        super.setValue(title, arrow, contents);
        // super.setValue cleared every child and re-added the tab bar, so adding the content
        // layout afterwards puts it below the bar.
        addView(contentLayout);
        if (checkBoxes.size() > 0) {
            // Shows the first tab's content. The button listener is told only if that box happens
            // to be checked.
            onTabSelected(checkBoxes.get(0));
        }
    }

    public OpenTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        if (tabBar != null) {
            tabBar.setVisibility(collapsed ? View.GONE : View.VISIBLE);
        }
    }
}
