/*
 * Runnable that dismisses the quick-add popup window and then reports success to an optional
 * callback.
 */
package com.dalrinor.crm2.sale.view.pop;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class DismissCallbackRunnable implements Runnable {

    final ResultCallBack callback;
    final PopQuickAddView popView;

    DismissCallbackRunnable(PopQuickAddView popView, ResultCallBack callback) {
        this.popView = popView;
        this.callback = callback;
    }

    @Override
    public void run() {
        popView.popupWindow.dismiss();
        // A null callback only skips the notification, because the dismiss has already run; the
        // success value passed is an empty string.
        if (callback != null)
            callback.onSuccess("");

    }
}
