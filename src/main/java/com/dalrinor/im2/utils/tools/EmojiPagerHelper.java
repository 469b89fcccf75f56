/*
 * Builds ViewPager pages as four-column GridViews, each backed by a ShareGridAdapter that gets the
 * activity, page index, grid, tab title and custom flag. setup must run before populatePager,
 * because pager.setAdapter on a null pager throws a NullPointerException. Every grid gets a
 * MoveTouchListener that swallows move gestures. The constructor also builds a PageChangeListener
 * over this helper, which reads and replaces selectedPoint inside pointLayout to move the
 * highlighted page dot.
 */
package com.dalrinor.im2.utils.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.dalrinor.im2.controller.adapter.MoreViewPagerAdapter;
import com.dalrinor.im2.controller.adapter.ShareGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class EmojiPagerHelper {

    /**
     * Dot currently drawn as selected; package-visible so PageChangeListener can reset it and
     * store the new one.
     */
    @SuppressLint("StaticFieldLeak")
    Button selectedPoint;
    /**
     * Expected to hold one Button per page, at the page's index, for the dot indicator.
     */
    LinearLayout pointLayout;
    private Activity activity;
    private ViewPager pager;
    private String tabTitle;
    private boolean showCustom;
    public EmojiPagerHelper(){
        pageChangeListener = new PageChangeListener(this);
    }
    private View.OnTouchListener createTouchListener() {
        return new MoveTouchListener(this);
    }
    public void setup(Activity activity, ViewPager pager, LinearLayout pointLayout, String tabTitle, boolean showCustom) {
        this.activity = activity;
        this.pager = pager;
        this.pointLayout = pointLayout;
        this.showCustom = showCustom;
        this.tabTitle = tabTitle;
    }

    /**
     * Builds a single page, index 0, so the pager always receives a one-element view list.
     */
    public void populatePager() {
        List<View> views=new ArrayList<>();
        views.add(createGridPage(0));

        MoreViewPagerAdapter vpAdapter = new MoreViewPagerAdapter(views,pager);
        pager.setAdapter(vpAdapter);
    }


    private ViewPager.OnPageChangeListener pageChangeListener;

    private GridView createGridPage(int index) {
        GridView grid = new GridView(activity);
        grid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A transparent selector removes the default highlight drawn behind a pressed cell.
        grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        grid.setNumColumns(4);
        grid.setHorizontalSpacing(2);
        grid.setVerticalSpacing(2);
        grid.setVerticalScrollBarEnabled(false);
        // Returning true for move events keeps them from the grid's own onTouchEvent, so dragging
        // inside a grid does not scroll it.
        grid.setOnTouchListener(createTouchListener());
        ShareGridAdapter adapter = new ShareGridAdapter(activity, index, grid, tabTitle, showCustom);
        grid.setAdapter(adapter);
        return grid;
    }

}
