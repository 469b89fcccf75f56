/*
 * Captures List<ItemBean> as a Gson TypeToken so OrgQuantityActivity can deserialize its asset
 * configs.
 */
package com.dalrinor.workspace.datacenter.activity.BrainMan;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.workspace.datacenter.model.bean.ItemBean;

import java.util.List;

class OrgQuantityItemListType extends TypeToken<List<ItemBean>> {
    final OrgQuantityActivity activity;

    OrgQuantityItemListType(OrgQuantityActivity activity) {
        this.activity = activity;
    }
}
