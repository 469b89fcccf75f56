/*
 * Gson type token capturing List<ItemBean> so the report search screen can parse its JSON asset
 * files into item lists.
 */
package com.dalrinor.workspace.datacenter.activity;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.workspace.datacenter.model.bean.ItemBean;

import java.util.List;

class ReportItemListType extends TypeToken<List<ItemBean>> {
        final ReportAdvancedSearchActivity activity;

        ReportItemListType(ReportAdvancedSearchActivity activity) {
            this.activity = activity;
        }
    }
