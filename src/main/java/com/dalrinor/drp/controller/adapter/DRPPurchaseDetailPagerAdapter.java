/*
 * Serves a fixed, caller-supplied list of fragments to a ViewPager. The page count is the list
 * size, and each position returns the fragment at the same index, so the list order is the page
 * order.
 */
package com.dalrinor.drp.controller.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalrinor.drp.controller.ui.activity.purchase.PurchaseDetailViewHelper;

import java.util.List;

public class DRPPurchaseDetailPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private PurchaseDetailViewHelper purchaseActivity;

    public DRPPurchaseDetailPagerAdapter(PurchaseDetailViewHelper purchaseActivity, FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.purchaseActivity = purchaseActivity;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The pager only asks for positions from 0 to getCount()-1, so no bounds check is made
        // here.
        return fragments.get(position);
    }
}
