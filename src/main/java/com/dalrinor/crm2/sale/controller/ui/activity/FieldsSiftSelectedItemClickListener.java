/*
 * Moves a tapped field from the selected list to the end of the unselected list, then hands both
 * lists to their adapters.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import com.dalrinor.crm2.sale.controller.adapter.CRMFieldsSiftSelectedAdapter;

/*
 * <p> 点击已选择的列表项目 </p>
 */
class FieldsSiftSelectedItemClickListener implements CRMFieldsSiftSelectedAdapter.OnItemClickListener {

    final CRMFieldsSiftActivity activity;

    FieldsSiftSelectedItemClickListener(CRMFieldsSiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The field is read before it is removed, since removing first would shift position onto
        // the next field.
        activity.unselectedFields.add(activity.selectedFields.get(position));
        activity.selectedFields.remove(position);
        activity.selectedAdapter.setFields(activity.selectedFields);
        activity.unselectedAdapter.setFields(activity.unselectedFields);
    }

}
