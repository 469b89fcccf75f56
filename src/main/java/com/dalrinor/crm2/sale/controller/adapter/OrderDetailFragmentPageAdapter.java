package com.dalrinor.crm2.sale.controller.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages come straight from the given list; the adapter keeps that reference, so later changes to
 * it appear after notifyDataSetChanged.
 */
public class OrderDetailFragmentPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public OrderDetailFragmentPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    /**
     * POSITION_NONE makes the ViewPager drop and re-instantiate every page on
     * notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        return FragmentPagerAdapter.POSITION_NONE;
    }

    /**
     * Ties each page's id to the fragment instance, so a fragment swapped in at an existing
     * index is shown instead of the cached one.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(this.fragments.get(position));
    }
}
