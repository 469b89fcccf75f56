/*
 * Form header view that inflates the item_product_head layout and adds it as its only added child.
 */
package com.dalrinor.product.form.itemview;

import android.app.Activity;
import android.view.LayoutInflater;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.itemHeaderFooterView.FormHeaderView;

public class ProductHeadForm extends FormHeaderView {
    public ProductHeadForm(Activity context, FormFragment formFragment) {
        super(context, formFragment);
        // With a null root, the inflated layout's own root layout attributes are not applied.
        this.addView(LayoutInflater.from(getContext()).inflate(R.layout.item_product_head, null));
    }
}
