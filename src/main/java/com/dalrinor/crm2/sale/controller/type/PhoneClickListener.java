/*
 * Dials through the owning CustomerPhoneType by passing the customer's primary contact mobile to
 * its listener.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;

class PhoneClickListener implements View.OnClickListener {

    final CustomerPhoneType phoneType;
    final BaseCustomerModel model;

    PhoneClickListener(CustomerPhoneType phoneType, BaseCustomerModel model) {
        this.phoneType = phoneType;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // listener must be non-null, and the number is read when the tap happens.
        phoneType.listener.onPhoneClick(model.primaryContactMobile);
    }
}
