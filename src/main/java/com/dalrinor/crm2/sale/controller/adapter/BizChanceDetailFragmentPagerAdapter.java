/*
 * Pager adapter that serves fragments from an Integer-keyed map, so the page count is the map size
 * and a position with no key yields null.
 */
package com.dalrinor.crm2.sale.controller.adapter;

import android.support.v4.app.FragmentPagerAdapter;

import com.dalrinor.crm2.sale.controller.ui.fragment.BaseBizChanceDetailFragment;

import java.util.Map;

public class BizChanceDetailFragmentPagerAdapter extends FragmentPagerAdapter {

    Map<Integer, BaseBizChanceDetailFragment> fragments;

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public BaseBizChanceDetailFragment getItem(int position) {
        return fragments.get(position);
    }

    protected BizChanceDetailFragmentPagerAdapter() {
        super(null);
    }
}
