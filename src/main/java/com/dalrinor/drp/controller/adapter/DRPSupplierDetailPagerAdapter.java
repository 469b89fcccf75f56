/*
 * Two-page ViewPager adapter for supplier details. Page 0 is the purchase fragment, and every
 * other position yields the bill fragment. Both fragments are built around the same presenter, so
 * they share its state.
 */
package com.dalrinor.drp.controller.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalrinor.drp.controller.ui.activity.supplier.SupplierPurchaseBillPresenter;
import com.dalrinor.drp.controller.ui.fragment.DRPSupplierDetailBillFragment;
import com.dalrinor.drp.controller.ui.fragment.DRPSupplierDetailPurchaseFragment;

public class DRPSupplierDetailPagerAdapter extends FragmentPagerAdapter {

    private SupplierPurchaseBillPresenter presenter;

    public DRPSupplierDetailPagerAdapter(FragmentManager fm, SupplierPurchaseBillPresenter presenter) {
        super(fm);
        this.presenter = presenter;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for a position, so
        // each page is created once per FragmentManager. Given the count of 2, the else branch
        // serves only position 1.
        if (position == 0) {
            return new DRPSupplierDetailPurchaseFragment(presenter);
        } else {
            return new DRPSupplierDetailBillFragment(presenter);
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
