/*
 * Receives sale processes from a database query. When the list is not empty, it shows a
 * single-column picker of the names of processes in use, with the biz chance's current flow
 * preselected. Processes not in use are removed from the passed list itself, so picker positions
 * match positions in that list, which goes to SaleProcessSelectListener. Errors are handed to
 * DatabaseCallbackUtils.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.db.bean.DBSaleProcess;
import com.telnozo.view.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

class SaleProcessPickerListener implements DMListener<List<DBSaleProcess>> {
    final BizChanceDetailActivity activity;

    SaleProcessPickerListener(BizChanceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBSaleProcess> it) {
        if (!ListUtils.isEmpty(it)) {
            ArrayList arrayList = new ArrayList();
            int i = 0;
            for (int i2 = 0; i2 < it.size(); i2++) {
                DBSaleProcess t = it.get(i2);
                if (!t.getIs_using()) {
                    // Removing an entry and stepping i2 back keeps the loop on the element that
                    // slid into this slot. For example, for [A in use, B not, C in use], B is
                    // removed, C moves to index 1 and is checked next, and the names become [A,
                    // C].
                    it.remove(i2);
                    i2--;
                } else {
                    arrayList.add(t.getName());
                    if (activity.bizChance.getFlow_id() == t.getId()) {
                        // i2 equals the name's index in arrayList here, because every earlier
                        // entry not in use has already been removed. If no flow matches, the
                        // selection stays at 0.
                        i = i2;
                    }
                }
            }
            OptionsPickerView pvOptions = new OptionsPickerView(activity);
            pvOptions.setPicker(arrayList, null, null, true);
            pvOptions.setCyclic(false, false, false);
            pvOptions.setSelectOptions(i, 0, 0);
            pvOptions.setOnOptionsSelectListener(new SaleProcessSelectListener(this, it));
            pvOptions.show();
        }
    }

    @Override
    public void onError(String str) {
        DatabaseCallbackUtils.notifyError(this, str);
    }
}
