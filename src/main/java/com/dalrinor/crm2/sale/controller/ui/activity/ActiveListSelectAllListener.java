/*
 * Handles the select-all control of a list screen reached through a long-click listener: it
 * rebuilds the selection map from the activity's followed models, then refreshes the list and the
 * selection state.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import com.dalrinor.crm2.sale.model.vo.ThemeModel;

import java.util.HashMap;
import java.util.Map;

class ActiveListSelectAllListener implements View.OnClickListener {
    final ActiveListLongClickListener longClickListener;

    ActiveListSelectAllListener(ActiveListLongClickListener activeListLongClickListener) {
        this.longClickListener = activeListLongClickListener;
    }

    @Override
    public void onClick(View v) {
        // toggle select-all; when selecting, every followed item goes into the selection
        this.longClickListener.activity.allSelected = !this.longClickListener.activity.allSelected;
        // A new map replaces the selection each time, so turning select-all off passes an empty
        // map; keys are model ids, so models that share an id keep only the last one.
        Map maps = new HashMap<>();
        if (this.longClickListener.activity.allSelected) {
            for (ThemeModel themeModel : this.longClickListener.activity.followedModels) {
                maps.put(themeModel.getId(), themeModel);
            }
        }
        this.longClickListener.activity.selectAdapter.setFollowedMap(maps);
        this.longClickListener.activity.adapter.notifyDataSetChanged();
        this.longClickListener.activity.updateSelectState();
    }
}
