/*
 * Item view for the category field, adding no behaviour so the field can cast to it.
 */
package com.dalrinor.product.form.itemview;

import android.app.Activity;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.FormTxtFieldView;

public class ProductCategoryFieldView extends FormTxtFieldView {
    public ProductCategoryFieldView(Activity context, FormFragment formFragment) {
        super(context, formFragment);
    }
}
