/*
 * Applies a single-choice filter from the phase screen's dropdown. It resets the dropdown, parses
 * the value stored under the configured key as the sort order and reloads the stages; the value
 * must exist and print as an integer.
 */
package com.dalrinor.workspace.task2.controller.activity;

import com.dalrinor.view.dropdownmenu.interfaces.ViewFilterFinish;

import java.util.Map;

class PhaseFilterCallback implements ViewFilterFinish {
    final ProjectPhaseActivity activity;
    final String key;

    PhaseFilterCallback(ProjectPhaseActivity activityIn, String keyIn) {
        activity = activityIn;
        key = keyIn;
    }

    @Override
    public void onFilterDidFinish(Map<String, Object> conditions) {
        activity.cvPhase.reset();
        activity.order = Integer.valueOf(conditions.get(key).toString());
        activity.loadStages();
    }
}
