/*
 * Handles a tap on a contact's dial icon by splitting the contact's mobile field into numbers with
 * CommonUtils.parseStringList. If that yields at least one number, it opens a phone-choice dialog
 * with the list; otherwise it shows a no-mobile toast.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.vo.ContactModel;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.utils.CommonUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class ContactMobileClickListener implements View.OnClickListener {

    final ContactDetailType owner;
    final ContactModel contact;
    final ViewHolder holder;

    ContactMobileClickListener(ContactDetailType owner, ContactModel contact, ViewHolder holder) {
        this.owner = owner;
        this.contact = contact;
        this.holder = holder;
    }

    public void onClick(View v) {
        ContactModel contactModel = this.contact;
        // When the field yields no numbers, ListUtils.isEmpty treats the list as empty and control
        // goes to the toast branch.
        List<String> numberList = CommonUtils.parseStringList(contactModel.mobile);
        if(!ListUtils.isEmpty(numberList)) {
            // The context comes from the convert view of the row that was tapped.
            CommonUtils.showPhoneChoiceDialog(this.holder.getConvertView().getContext(), numberList);
        } else {
            ToastUtils.showToast(this.holder.getConvertView().getContext().getText(R.string.text_error_contact_no_mobile));
        }
    }
}
