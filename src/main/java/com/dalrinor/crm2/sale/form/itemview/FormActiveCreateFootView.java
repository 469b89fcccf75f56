/*
 * A form footer that inflates its own layout and exposes three bound text views, a task title and
 * two reminder labels, for callers to fill in.
 */
package com.dalrinor.crm2.sale.form.itemview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.itemHeaderFooterView.FormFooterView;

public class FormActiveCreateFootView extends FormFooterView {

    TextView tvRemindTitle;
    TextView taskTitle;
    TextView tvRemindTime;

    public FormActiveCreateFootView(Activity activity, FormFragment formFragment) {
        super(activity, formFragment);
        // The layout is attached to this view first, because ButterKnife.bind then looks up the
        // text views inside this view.
        LayoutInflater.from(getContext()).inflate(R.layout.view_crm2_active_create_foot, this, true);
        ButterKnife.bind(this);
    }

    public TextView getTaskTitle() {
        return taskTitle;
    }

    public TextView getTvRemindTime() {
        return tvRemindTime;
    }

    public TextView getTvRemindTitle() {
        return tvRemindTitle;
    }
}
