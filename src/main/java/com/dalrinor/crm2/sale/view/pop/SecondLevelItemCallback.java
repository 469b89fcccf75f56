/*
 * On success, reports a second-level click to the quick-add popup's item listener, using the two
 * indices fixed at construction.
 */
package com.dalrinor.crm2.sale.view.pop;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class SecondLevelItemCallback extends ResultCallBack {
    final int firstIndex;
    final int secondIndex;
    final PopQuickAddView popView;

    SecondLevelItemCallback(PopQuickAddView popView, int firstIndex, int secondIndex) {
        this.popView = popView;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
    }

    @Override
    public void onSuccess(Object userModel) {
        // The result value is ignored; only the stored indices are forwarded.
        popView.itemClickListener.onPopupSecondLevelItemClick(firstIndex, secondIndex);
    }
}
