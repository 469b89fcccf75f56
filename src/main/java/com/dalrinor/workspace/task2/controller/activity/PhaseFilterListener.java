/*
 * Copies the dropdown filter result into the phase screen's state, then reloads the stages.
 * "status" goes to its own int field and falls back to 0 when absent. "uids" is converted to a
 * list of longs. Every other key is copied unchanged into the conditions map, which is cleared
 * first.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.dropdownmenu.interfaces.ViewFilterFinish;

import java.util.List;
import java.util.Map;
import java.util.Set;

class PhaseFilterListener implements ViewFilterFinish {

    final ProjectPhaseActivity activity;

    PhaseFilterListener(ProjectPhaseActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public void onFilterDidFinish(Map<String, Object> conditions) {
        activity.cvPhase.reset();
        activity.conditions.clear();
        Set<String> set = conditions.keySet();
        if (!set.contains("status")) {
            activity.status = 0;
        }
        for (String key : set) {
            if (key.equals("status")) {
                // The status value must arrive as a Long; it is unboxed, then narrowed to int.
                activity.status = (int) ((long) conditions.get(key));
            } else {
                if (key.equals("uids")) {
                    activity.conditions.put(key, CommonUtils.toLongList((List) conditions.get(key)));
                } else {
                    activity.conditions.put(key, conditions.get(key));
                }
            }
        }
        activity.loadStages();
    }
}
