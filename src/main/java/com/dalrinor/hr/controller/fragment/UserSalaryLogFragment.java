/*
 * Read-only salary form with the wages header. setFormFields swaps the field list and clears the
 * cache without reloading. setupFormViewHeaderFieldType only looks up the header views, and
 * bindDetail fills them later, so bindDetail must run after the header is set up. The two public
 * tag texts are copied into their views inside bindDetail.
 */
package com.dalrinor.hr.controller.fragment;

import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormTypeFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.itemView.itemHeaderFooterView.FormHeaderView;
import com.dalrinor.hr.constant.WagesItemEnum;
import com.dalrinor.hr.model.bean.SalaryDetail;
import com.dalrinor.hr.view.WagesHeadView;

import java.util.ArrayList;
import java.util.List;

public class UserSalaryLogFragment extends FormTypeFragment {
    private List<FormFieldModel> formFields = new ArrayList<>();
    public String actualWagesTagText;
    public String shouldWagesTagText;

    public void setFormFields(List<FormFieldModel> formFields) {
        this.formFields = formFields;
        // Unlike the edit fragment, this does not reload the form.
        clearCache();
    }

    private TextView nameView;
    private TextView statusView;
    private TextView shouldWagesView;
    private TextView shouldWagesTagView;
    private TextView actualWagesView;
    private TextView actualWagesTagView;

    public UserSalaryLogFragment() {
        mEditable = false;
    }


    @Override
    public Class fetchFormHeaderClass() {
        return WagesHeadView.class;
    }

    @Override
    protected FormFieldModel formFieldModelAtPosition(int sectionIndex) {
        return formFields.get(sectionIndex);
    }

    @Override
    public int numberItemCount() {
        return formFields.size();
    }

    @Override
    public String saveDraftKey() {
        return super.saveDraftKey();
    }

    @Override
    public void setupFormViewHeaderFieldType(FormHeaderView view) {
        // bindDetail uses these views, so it depends on a non-null header having been set up
        // first.
        if (view == null) return;
        nameView = (TextView) view.findViewById(R.id.user_salary_name);
        statusView = (TextView) view.findViewById(R.id.user_salary_status);
        shouldWagesView = (TextView) view.findViewById(R.id.tv_should_wages);
        actualWagesView = (TextView) view.findViewById(R.id.tv_actual_wages);
        actualWagesTagView = (TextView) view.findViewById(R.id.tv_actual_wages_tag);
        shouldWagesTagView = (TextView) view.findViewById(R.id.tv_should_wages_tag);
    }

    public void bindDetail(SalaryDetail salaryDetail) {
        nameView.setText(salaryDetail.getUsername());
        // Pay strings are shown as given, without the decimal formatting used in the detail
        // fragment.
        shouldWagesView.setText(String.format("%s", salaryDetail.getShouldPay()));
        actualWagesView.setText(String.format("%s", salaryDetail.getActualPay()));
        // Only the status colour is applied here; the status view's text is left unchanged.
        statusView.setBackgroundColor(getResources().getColor(WagesItemEnum.getBgWithStatus(salaryDetail.getStatus())));
        actualWagesTagView.setText(actualWagesTagText);
        shouldWagesTagView.setText(shouldWagesTagText);
    }
}
