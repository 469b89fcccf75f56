/*
 * Receives the pipeline statistics list for the CRM search screen and turns it into selectable
 * items. onSuccess rewrites every section whose title contains the product keyword and refreshes
 * the adapter; onFail only shows the error text as a toast.
 */
package com.dalrinor.workspace.datacenter.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.datacenter.model.bean.ItemBean;
import com.dalrinor.workspace.datacenter.model.response.StatisticsPipeline;

import java.util.List;

class CrmStatisticsCallback implements HttpInterface<List<StatisticsPipeline>> {
    final CRMAdvancedSearchActivity activity;

    CrmStatisticsCallback(CRMAdvancedSearchActivity cRMAdvancedSearchActivity) {
        this.activity = cRMAdvancedSearchActivity;
    }

    @Override
    public void onSuccess(List<StatisticsPipeline> list) {
        for (int i = 0; i < this.activity.titles.length; i++) {
            // Sections are matched by title text, not by a fixed index, so every title containing
            // the keyword gets the same list.
            if (this.activity.titles[i].contains("产品")) {
                this.activity.sectionItems.get(i).clear();
                // The list is rebuilt from scratch: a selected "all" entry with key "0" goes
                // first, then one unselected item per pipeline using its id and name. An empty
                // response leaves only the "all" entry.
                ItemBean itemBean = new ItemBean("0", "全部", true);
                this.activity.sectionItems.get(i).add(itemBean);
                for (int j = 0; j < list.size(); j++) {
                    ItemBean itemBean2 = new ItemBean(list.get(j).getId(), list.get(j).getName(), false);
                    this.activity.sectionItems.get(i).add(itemBean2);
                }
            }
        }
        // The adapter is notified once, after all matching sections have been rebuilt.
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String str) {
        ToastUtils.showToast(str);
    }
}
