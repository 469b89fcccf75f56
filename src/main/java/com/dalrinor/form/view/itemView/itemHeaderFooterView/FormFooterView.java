/*
 * A full-width, wrap-content LinearLayout that starts with no children and is used as a form
 * footer. The context becomes its context, and the fragment parameter is not stored.
 */
package com.dalrinor.form.view.itemView.itemHeaderFooterView;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalrinor.form.controller.fragment.FormFragment;

public class FormFooterView extends LinearLayout {


    public FormFooterView(Activity context, FormFragment fragment) {
        super(context);

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        setLayoutParams(params);
    }
}
