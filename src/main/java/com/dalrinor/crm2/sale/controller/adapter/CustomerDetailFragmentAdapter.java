/*
 * Supplies the customer detail pager with fragments from a caller-owned map keyed by page index as
 * a decimal string, so a map with keys "0" and "1" gives two pages.
 */
package com.dalrinor.crm2.sale.controller.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalrinor.crm2.sale.controller.ui.fragment.CRMDetailFragment;

import java.util.HashMap;
import java.util.Map;

public class CustomerDetailFragmentAdapter extends FragmentPagerAdapter {
    private Map<String, CRMDetailFragment> fragments = new HashMap<>();

    public CustomerDetailFragmentAdapter(FragmentManager fm, Map<String, CRMDetailFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CRMDetailFragment getItem(int position) {
        // Position 2 is looked up under the key "2", so the keys must run from "0" to size minus
        // one.
        return fragments.get(String.valueOf(position));
    }
}
