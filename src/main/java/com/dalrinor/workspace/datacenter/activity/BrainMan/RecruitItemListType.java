/*
 * A TypeToken subclass whose getType() gives List<ItemBean> for Gson parsing in RecruitActivity.
 */
package com.dalrinor.workspace.datacenter.activity.BrainMan;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.workspace.datacenter.model.bean.ItemBean;

import java.util.List;

class RecruitItemListType extends TypeToken<List<ItemBean>> {
    final RecruitActivity activity;

    RecruitItemListType(RecruitActivity activity) {
        this.activity = activity;
    }
}
