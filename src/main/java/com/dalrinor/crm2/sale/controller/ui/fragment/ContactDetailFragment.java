/*
 * Shows a contact form whose header is a FormContactDetailHead. The header view and the contact
 * can arrive in either order. setupFormViewHeaderFieldType stores the header, setContact stores
 * the contact, and both call bindHead, which attaches the click listener and fills in the contact
 * once both exist.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.crm2.sale.form.itemview.FormContactDetailHead;
import com.dalrinor.crm2.sale.model.vo.ContactWithCustomerModel;
import com.dalrinor.form.view.itemView.itemHeaderFooterView.FormHeaderView;

@SuppressWarnings("rawtypes")
public class ContactDetailFragment extends CRMFormTypeFragment {


    private FormContactDetailHead headView;
    ContactWithCustomerModel contact;
    /**
     * One listener instance, created with this fragment, is reused each time the header is bound.
     */
    FormContactDetailHead.OnViewClickListener viewClickListener = new ContactDetailViewClickListener(this);

    @Override
    public Class fetchFormHeaderClass() {
        return FormContactDetailHead.class;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setupFormViewHeaderFieldType(FormHeaderView view) {
        headView = (FormContactDetailHead) view;
        bindHead(headView);
    }


    public void setContact(ContactWithCustomerModel contact) {
        this.contact = contact;
        bindHead(headView);
    }


    /**
     * A null header is ignored. The listener is attached even before a contact arrives, but the
     * data is set only when the contact is non-null.
     */
    private void bindHead(FormContactDetailHead head) {
        if (head != null) {
            head.setOnViewClickListener(this.viewClickListener);
            if (contact != null) {
                head.setData(contact);
            }
        }
    }

}
