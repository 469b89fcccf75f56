/*
 * Gson type token capturing List<ItemBean> so the task search screen can parse its JSON assets
 * into item lists.
 */
package com.dalrinor.workspace.datacenter.activity;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.workspace.datacenter.model.bean.ItemBean;

import java.util.List;

class TaskItemListType extends TypeToken<List<ItemBean>> {
        final TaskAdvancedSearchActivity activity;

        TaskItemListType(TaskAdvancedSearchActivity activity) {
            this.activity = activity;
        }
    }
