/*
 * A form footer that inflates its own layout and binds three public containers for adding
 * contacts, which callers show or hide and attach actions to.
 */
package com.dalrinor.crm2.sale.form.itemview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.itemHeaderFooterView.FormFooterView;

public class FormCustomerCreateFootView extends FormFooterView {
    public LinearLayout layoutMultiContact;
    public LinearLayout layoutAddContactFromCreate;
    public LinearLayout layoutAddContact;


    public FormCustomerCreateFootView(Activity activity, FormFragment formFragment) {
        super(activity, formFragment);
        LayoutInflater.from(getContext()).inflate(R.layout.view_crm2_customer_create_foot, this, true);
        // Binding has to run after inflation, because the containers are looked up inside this
        // view.
        ButterKnife.bind(this);

    }


}
