/*
 * Pager adapter over a caller-supplied list of fragments, held by reference, so later changes to
 * that list show up after notifyDataSetChanged.
 */
package com.dalrinor.crm2.sale.controller.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class CRMBaseFragmentPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        //数据变化时强制重新创建页面
        return POSITION_NONE;
    }

    /**
     * The fragment list is not copied; page count and order come from the caller's list.
     */
    protected CRMBaseFragmentPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }
}
