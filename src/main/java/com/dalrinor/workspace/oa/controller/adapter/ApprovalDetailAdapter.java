/*
 * Supplies the titles for a fragment pager and lets a tab's title gain a count suffix after
 * construction.
 */
package com.dalrinor.workspace.oa.controller.adapter;

import android.support.v4.app.FragmentManager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.List;

public class ApprovalDetailAdapter extends FragmentPagerItemAdapter {

    private List<String> titles = new ArrayList<>();


    public ApprovalDetailAdapter(FragmentManager fm, FragmentPagerItems pages) {
        super(fm, pages);
        // Titles are copied once from the pages, so later edits go through setPageTitle and not
        // through the page items.
        for (FragmentPagerItem page : pages) {
            titles.add(page.getTitle().toString());
        }
    }

    /**
     * Out-of-range positions are ignored. A positive num is appended, for example "Pending" with 3
     * becomes "Pending(3)". A num of 0 restores the bare title.
     */
    public void setPageTitle(int position, String title, Integer num) {
        if (position < 0 || position >= titles.size()) return;
        String titleTmp = title;
        if (num > 0) {
            titleTmp += "(" + num + ")";
        }
        titles.set(position, titleTmp);
        // Notifies the pager so getPageTitle is queried again.
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no titles, an empty string is returned instead of indexing the list.
        if (titles.size() == 0) return "";
        return titles.get(position);
    }

}
