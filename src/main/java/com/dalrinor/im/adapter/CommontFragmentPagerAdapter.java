package com.dalrinor.im.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * Pager of the tab pages of one fragment type (T); refreshFragment reloads a page's data.
 */
public class CommontFragmentPagerAdapter<T extends Fragment> extends FragmentPagerItemAdapter {

    public CommontFragmentPagerAdapter(FragmentManager fm, FragmentPagerItems pages) {
        super(fm, pages);
    }

    /**
     * Calls resetData() of the page's fragment; a page not created yet is left alone.
     */
    public void refreshFragment(int position) {
        Fragment page = getPage(position);
        if (page == null) {
            return;
        }
        try {
            page.getClass().getMethod("resetData").invoke(page);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
