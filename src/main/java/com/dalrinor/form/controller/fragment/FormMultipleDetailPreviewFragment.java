/*
 * Previews a detail form that may have no data. Constructed with hasValue false, it ignores the
 * form models it is given and shows an empty-state view with a fixed message in the header. Each
 * instance takes a newly generated view id.
 */
package com.dalrinor.form.controller.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.AppUtils;
import com.dalrinor.form.model.FormFieldModel;

import java.util.List;

public class FormMultipleDetailPreviewFragment extends DetailsFormFragment {

    public Boolean mHasValue;

    public FormMultipleDetailPreviewFragment(Boolean hasValue) {
        super();
        this.ID = AppUtils.generateViewId();
        this.mHasValue = hasValue;
    }

    @Override
    public void setFormModels(List<FormFieldModel> formModels) {
        // mHasValue is unboxed here, so a null passed to the constructor is not accepted.
        if (mHasValue) {
            super.setFormModels(formModels);
        }
    }

    @Override
    public void setupHeaderLayout(LinearLayout headerLayout) {
        super.setupHeaderLayout(headerLayout);
        if (!mHasValue) {
            headerLayout.addView(emptyDataView());
        }
    }

    public View emptyDataView() {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty, null);
        emptyView.setBackgroundColor(getResources().getColor(R.color.white));
        TextView tvTitle = emptyView.findViewById(R.id.empty_title);
        tvTitle.setText("本阶段关联条件未填写");
        return emptyView;
    }
}
