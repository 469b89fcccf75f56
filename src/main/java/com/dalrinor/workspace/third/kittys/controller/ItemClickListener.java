/*
 * Lets a tap anywhere on a row toggle its check box. The new state comes from whether the bean's
 * cid is in selectedItems, not from the box itself. When the state changes, setChecked fires
 * ItemCheckedListener, which updates the selection.
 */
package com.dalrinor.workspace.third.kittys.controller;

import android.view.View;
import android.widget.CheckBox;

import com.dalrinor.workspace.third.kittys.model.bean.KittyListDataBean;

class ItemClickListener implements View.OnClickListener {

    final KittyListAdapter adapter;
    final KittyListDataBean bean;
    final CheckBox checkBox;

    //Constructor
    ItemClickListener(KittyListAdapter adapter, final KittyListDataBean finalBean, final CheckBox finalCheckBox) {
        this.adapter = adapter;
        this.bean = finalBean;
        this.checkBox = finalCheckBox;
    }

    @Override
    public void onClick(View view) {
        if (adapter.activity.selectedItems.get(bean.getCid()) == null) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }
}
