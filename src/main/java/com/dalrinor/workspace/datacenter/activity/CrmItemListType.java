/*
 * Gson type token for List<ItemBean>: getType() carries the generic element type into JSON
 * parsing; it also keeps the CRM search activity.
 */
package com.dalrinor.workspace.datacenter.activity;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.workspace.datacenter.model.bean.ItemBean;

import java.util.List;

class CrmItemListType extends TypeToken<List<ItemBean>> {
    final CRMAdvancedSearchActivity activity;

    CrmItemListType(CRMAdvancedSearchActivity cRMAdvancedSearchActivity) {
        this.activity = cRMAdvancedSearchActivity;
    }
}
