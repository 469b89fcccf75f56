/*
 * Gson type token for List<ItemBean>: its getType() keeps the generic element type so JSON arrays
 * become ItemBean lists; it also holds the approval search activity.
 */
package com.dalrinor.workspace.datacenter.activity;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.workspace.datacenter.model.bean.ItemBean;

import java.util.List;

class ApprovalItemListType extends TypeToken<List<ItemBean>> {
    final ApprovalAdvancedSearchActivity activity;

    ApprovalItemListType(ApprovalAdvancedSearchActivity approvalAdvancedSearchActivity) {
        this.activity = approvalAdvancedSearchActivity;
    }
}
