/*
 * Keeps VoteOptionAdapter's two selection maps in step with one option's checkbox: selectedOptions
 * maps the 1-based option number to its text, and selectedBoxes maps the 0-based position to its
 * checkbox. With a maximum of one selection, checking a box replaces the choice and unchecks every
 * other recorded box. With a larger maximum, choices are added until the limit is reached, after
 * which the box is unchecked again and a toast states the limit. Unchecking a box removes its
 * choice.
 */
package com.dalrinor.im2.controller.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dalrinor.foundation.utils.ToastUtils;

import java.util.Map;

class OptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    final VoteOptionAdapter adapter;
    final int position;
    final String text;
    final CheckBox checkBox;

    OptionCheckListener(VoteOptionAdapter adapter, int position, String text, CheckBox checkBox) {
        this.adapter = adapter;
        this.position = position;
        this.text = text;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) { // 单选 多选逻辑不一样

            // A maximum of one or less makes the vote single-choice; selectedBoxes is not cleared
            // here, so earlier boxes stay in the map and get unchecked by the loop below.
            if (adapter.response.getContent().getMax_selected() <= 1) {
                adapter.selectedOptions.clear();
                adapter.selectedOptions.put(position + 1, text);
                adapter.selectedBoxes.put(position,checkBox);

                for (Map.Entry<Integer, CheckBox> entry : adapter.selectedBoxes.entrySet()) {
                    CheckBox checkbox = entry.getValue();
                    if (position == entry.getKey()) {
                        // Unchecking the other boxes fires their own listeners, which find nothing
                        // left to remove in selectedOptions because it was just cleared.
                        checkbox.setChecked(true);
                    } else {
                        checkbox.setChecked(false);
                    }
                }

            } else {

                // For example, with a maximum of 3 and 3 options already chosen, checking a fourth
                // box is undone and the toast shows 3.
                if (adapter.selectedOptions.size() < adapter.response.getContent().getMax_selected()) {
                    adapter.selectedOptions.put(position + 1, text);
                    adapter.selectedBoxes.put(position,checkBox);
                } else {
                    // This fires the listener again with isChecked false, and that pass removes
                    // nothing, because the option was never added.
                    checkBox.setChecked(false);
                    ToastUtils.showToast("最多只能选择" + adapter.response.getContent().getMax_selected() + "项");
                }
            }
        } else {
            // The key is position + 1, the same key used when the option was stored.
            if (adapter.selectedOptions.containsKey(position + 1)) {
                adapter.selectedOptions.remove(position + 1);
            }
            if (adapter.selectedBoxes.containsKey(position)) {
                adapter.selectedBoxes.get(position).setChecked(false);
            }
        }
    }
}
