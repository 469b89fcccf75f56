/*
 * Handles taps on a contact's mobile control: the stored mobile field is parsed into a list of
 * numbers at tap time, a non-empty list opens the phone choice dialog on the adapter's context,
 * and an empty one shows a no-mobile toast.
 */
package com.dalrinor.crm2.sale.controller.adapter;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.ContactFilterBean;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.utils.CommonUtils;

import java.util.List;

class ContactMobileClickListener implements View.OnClickListener{
    final ContactFilterListAdapter adapter;
    final ContactFilterBean bean;

    ContactMobileClickListener(ContactFilterListAdapter adapter, ContactFilterBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        List<String> mobiles = CommonUtils.parseStringList(bean.mobile);
        if (!ListUtils.isEmpty(mobiles)) {
            CommonUtils.showPhoneChoiceDialog(adapter.context, mobiles);
        } else {
            ToastUtils.showToast(adapter.context.getString(R.string.text_error_contact_no_mobile));
        }
    }
}
