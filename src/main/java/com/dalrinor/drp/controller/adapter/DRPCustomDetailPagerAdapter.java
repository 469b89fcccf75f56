/*
 * Supplies the three pages of a customer detail screen: sales at position 0, bills at 1, and
 * contacts at any other position. Each page is built around the same loader.
 */
package com.dalrinor.drp.controller.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalrinor.drp.controller.ui.activity.customer.CustomerDetailLoader;
import com.dalrinor.drp.controller.ui.fragment.DRPCustomerDetailBillFragment;
import com.dalrinor.drp.controller.ui.fragment.DRPCustomerDetailContactFragment;
import com.dalrinor.drp.controller.ui.fragment.DRPCustomerDetailSalesFragment;

/**
 * 客户详情的PagerAdapter
 */
public class DRPCustomDetailPagerAdapter extends FragmentPagerAdapter {
    /**
     * Passed into every page fragment, so all three pages work from one customer loader.
     */
    private CustomerDetailLoader loader;
    public DRPCustomDetailPagerAdapter(CustomerDetailLoader loader,FragmentManager fm) {
        super(fm);
        this.loader = loader;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for a position, so
        // each page is created once while the manager keeps it.
        if (position == 0) {
            return new DRPCustomerDetailSalesFragment(loader);
        } else if (position == 1) {
            return new DRPCustomerDetailBillFragment(loader);
        }else {
            return new DRPCustomerDetailContactFragment(loader);
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
