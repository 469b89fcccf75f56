/*
 * Fills the product screen. On success the activity's myProducts list is refilled in place and the
 * adapter is told to redraw. On failure a short toast shows the message.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.model.bean.MyProduct;

import java.util.List;

class MyProductLoadCallback implements HttpInterface<List<MyProduct>> {
    final CardMyProductMainActivity activity;

    MyProductLoadCallback(CardMyProductMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<MyProduct> myProducts) {
        // The list object is kept and only its contents are replaced, and the notify call after
        // the refill is what makes the adapter show the new items.
        activity.myProducts.clear();
        activity.myProducts.addAll(myProducts);
        activity.productAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String str) {
        ToastUtils.showToast(str);
    }
}
