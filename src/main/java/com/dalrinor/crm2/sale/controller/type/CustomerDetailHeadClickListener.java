/*
 * Sends header clicks to the CustomerDetailHeadType's head listener, read at click time; when that
 * listener is null the click does nothing.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

class CustomerDetailHeadClickListener implements View.OnClickListener {
    final CustomerDetailHeadType headType;

    CustomerDetailHeadClickListener(CustomerDetailHeadType headType) {
        this.headType = headType;
    }

    @Override

    public void onClick(View view) {
        if (headType.headClickListener != null) {
            headType.headClickListener.onClickHead(view);
        }
    }
}
