/*
 * Divider decoration for form lists. Its left inset matches the form row margin, so each divider
 * lines up with the row content.
 */
package com.dalrinor.form.view.itemDecoration;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.view.DividerItemDecoration;

public class FormItemDecoration extends DividerItemDecoration {

    public FormItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
    @Override
    protected int getItemVerticalLeftMargin(RecyclerView parent) {
        // The row margin from BaseFormFieldView is given in dp, converted to pixels with the
        // application context, and added to the parent's left edge.
        return parent.getLeft() + SizeUtils.dp2px(DalrinorApplication.getInstance(),BaseFormFieldView.marginWidth());
    }
}
