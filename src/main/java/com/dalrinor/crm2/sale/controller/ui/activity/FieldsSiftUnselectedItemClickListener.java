/*
 * A tapped unselected field is appended to the selected list and removed from the unselected one,
 * and both adapters then get their updated lists.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import com.dalrinor.crm2.sale.controller.adapter.CRMFieldsSiftUnSelectedAdapter;

/*
 * <p> 点击未选择的列表项目 </p>
 */
class FieldsSiftUnselectedItemClickListener implements CRMFieldsSiftUnSelectedAdapter.OnItemClickListener {

    final CRMFieldsSiftActivity activity;

    FieldsSiftUnselectedItemClickListener(CRMFieldsSiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Reading before removing keeps position on the tapped field; the new field lands last,
        // after any order set by dragging.
        activity.selectedFields.add(activity.unselectedFields.get(position));
        activity.unselectedFields.remove(position);

        activity.selectedAdapter.setFields(activity.selectedFields);
        activity.unselectedAdapter.setFields(activity.unselectedFields);
    }


}
