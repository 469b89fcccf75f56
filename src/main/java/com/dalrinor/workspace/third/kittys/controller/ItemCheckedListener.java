/*
 * Keeps the search list's selection in step with one row's check box: checking adds the row's
 * bean, and unchecking removes the entry for that bean's cid.
 */
package com.dalrinor.workspace.third.kittys.controller;

import android.widget.CompoundButton;

import com.dalrinor.workspace.third.kittys.model.bean.KittyListDataBean;

class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final KittyListAdapter adapter;
    final KittyListDataBean bean;

    //Constructor
    ItemCheckedListener(KittyListAdapter adapter, final KittyListDataBean finalBean) {
        this.adapter = adapter;
        this.bean = finalBean;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            adapter.activity.selectItem(bean);
        } else {
            adapter.activity.unselectItem(bean.getCid());
        }
    }
}
