/*
 * Form footer for wages detail that inflates view_hr_wages_detail_foot against this view without
 * attaching, then adds it so the layout's params resolve against this footer.
 */
package com.dalrinor.hr.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.itemHeaderFooterView.FormFooterView;

/**
 * 薪资FootView
 */

public class WagesFootView extends FormFooterView {

    public WagesFootView(Activity activity, FormFragment fragment) {
        super(activity, fragment);
        View view = LayoutInflater.from(activity).inflate(R.layout.view_hr_wages_detail_foot,this,false);
        addView(view);
    }
}
