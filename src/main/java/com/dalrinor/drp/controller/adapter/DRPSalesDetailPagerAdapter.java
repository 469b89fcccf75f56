/*
 * Serves a caller-supplied list of fragments to a ViewPager for the sales detail screen. getCount
 * is the list size, and getItem returns the fragment at the same index. The list's order therefore
 * fixes the page order.
 */
package com.dalrinor.drp.controller.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalrinor.drp.controller.ui.activity.sales.SalesDetailPresenter;

import java.util.ArrayList;
import java.util.List;

public class DRPSalesDetailPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> cachedFragments = new ArrayList();
    private SalesDetailPresenter salesActivity;
    private List<Fragment> fragments;

    public DRPSalesDetailPagerAdapter(SalesDetailPresenter salesActivity, FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.salesActivity = salesActivity;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
