package com.dalrinor.workspace.card.controller.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages over a list of ready-made views. The list is kept, not copied, so changes to it show after
 * notifyDataSetChanged.
 */
public class BannerViewPagerAdapter extends PagerAdapter {

    private final List<View> views;

    public BannerViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Rebuilds every page on notifyDataSetChanged, since the list may have been refilled.
        return POSITION_NONE;
    }
}
