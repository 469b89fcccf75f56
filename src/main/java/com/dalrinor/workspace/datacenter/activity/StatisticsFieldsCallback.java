/*
 * Fills the item section of the advanced sort screen from the statistics fields the server
 * returns. On failure, it shows the error text as a toast.
 */
package com.dalrinor.workspace.datacenter.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.datacenter.model.bean.ItemBean;
import com.dalrinor.workspace.datacenter.model.response.StatisticsFields;

import java.util.List;

class StatisticsFieldsCallback implements HttpInterface<List<StatisticsFields>> {
    final AdvancedSortActivity activity;

    StatisticsFieldsCallback(AdvancedSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<StatisticsFields> obj) {
        for (int i = 0; i < activity.titles.length; i++) {
            // Any section whose title contains 项目 is replaced, not appended to. For example, with
            // titles 对象, 项目, 时间, only index 1 changes, and an empty response leaves that section
            // empty.
            if (activity.titles[i].contains("项目")) {
                activity.sectionItems.get(i).clear();
                for (int j = 0; j < obj.size(); j++) {
                    ItemBean item = new ItemBean(obj.get(j).getKey(),obj.get(j).getName(),true);
                    activity.sectionItems.get(i).add(item);
                }
            }
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String error) {
        ToastUtils.showToast(error);
    }
}
