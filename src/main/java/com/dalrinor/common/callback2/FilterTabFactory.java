/*
 * Builds the filter tabs, pairing each title with the drawable at the same index and using that
 * index as the tab id.
 */
package com.dalrinor.common.callback2;

import com.dalrinor.R;
import com.dalrinor.view.dropdownmenu.submenu.vo.TabBean;

import java.util.ArrayList;
import java.util.List;

public class FilterTabFactory {

    public static List<TabBean> buildFilterTabs() {
        String[] titles = new String[]{"", "", ""};
        int[] drawables = new int[]{
                R.drawable.crm2_sort
                , R.drawable.product_classify
                , R.drawable.selector_drp_filter_store
        };
        List<TabBean> tabBeans = new ArrayList();
        // The number of titles sets how many tabs are built, so drawables must have at least that
        // many entries or the loop throws.
        for (int i = 0, size = titles.length; i < size; i++) {
            tabBeans.add(new TabBean(i, titles[i], drawables[i]));
        }
        return tabBeans;
    }
}
