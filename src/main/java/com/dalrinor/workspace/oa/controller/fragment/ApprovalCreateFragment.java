/*
 * Drives an approval creation form on top of FormTypeFragment. The host supplies the field list
 * through setFieldModels, which reloads the form, and the base class reads the list back through
 * the item count and per-position overrides. Once the view exists, attendance make-up identifiers
 * are mapped to custom field views. The footer is styled the first time it is offered, and a
 * hidden hint panel is appended to the header. Drafts get a key only while the host activity's
 * detail id is 0.
 */
package com.dalrinor.workspace.oa.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormTypeFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.itemView.itemHeaderFooterView.FormFooterView;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.workspace.oa.controller.activity.ApprovalCreateActivity;
import com.dalrinor.workspace.oa.view.form.filed.formAttendanceDataField;
import com.dalrinor.workspace.oa.view.form.filed.formAttendanceStepField;

import java.util.List;

public class ApprovalCreateFragment extends FormTypeFragment {
    /**
     * Null until setFieldModels runs. numberItemCount treats null as empty, but
     * formFieldModelAtPosition has no null check and needs a position from 0 to size minus one.
     */
    private List<FormFieldModel> fieldModels;

    private FormFooterView footerView;
    private View hintView;
    private TextView hintText;

    @Override
    public Class fetchFormFooterClass() {
        return FormFooterView.class;
    }


    @Override
    protected FormFieldModel formFieldModelAtPosition(int position) {
        return this.fieldModels.get(position);
    }

    @Override
    public int numberItemCount() {
        return (this.fieldModels != null) ? this.fieldModels.size() : 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, parent, savedInstanceState);


        // Three identifiers share formAttendanceStepField; only the date identifier gets
        // formAttendanceDataField.
        addFieldClassForIdentifier(formAttendanceStepField.class, "makeup_attendance_step");
        addFieldClassForIdentifier(formAttendanceDataField.class, "makeup_attendance_date");
        addFieldClassForIdentifier(formAttendanceStepField.class, "original_status_type");
        addFieldClassForIdentifier(formAttendanceStepField.class, "makeup_attendance_type");

        return view;
    }

    @Override
    public String saveDraftKey() {
        // The cast requires the host to be ApprovalCreateActivity; any other host throws
        // ClassCastException.
        final ApprovalCreateActivity activity = (ApprovalCreateActivity) getActivity();
        // For example, form id 12 with detail id 0 gives ApprovalCreateDraft12. A nonzero detail
        // id or a detached fragment returns an empty string instead of a key.
        if(activity !=null && activity.getDetailId() ==0) {
            String draftKey = "ApprovalCreateDraft" + activity.getFormId();

            return draftKey;
        }else {
            return "";
        }

    }

    public void setFieldModels(List<FormFieldModel> fieldModels) {
        // The defaults, cache clearing and reload all run after the list is stored, so any read
        // through numberItemCount or formFieldModelAtPosition during those calls returns the new
        // models.
        this.fieldModels = fieldModels;
        setupDefaultValues(fetchDefaultValues());
        clearCache();
        reloadFormView();
    }

    @Override
    public void setupFormViewFooterFieldType(FormFooterView formFooterField) {
        // Only the first footer passed in is styled and kept; later calls leave their argument
        // untouched. The padding is 10 dp converted to pixels on all four sides, while
        // setMinimumHeight takes the 130 as raw pixels.
        if(footerView == null) {
            formFooterField.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int margin = SizeUtils.dp2px(formFooterField.getContext(), 10.0f);
            formFooterField.setOrientation(LinearLayout.VERTICAL);
            formFooterField.setPadding(margin, margin, margin, margin);
            formFooterField.setMinimumHeight(130);
            footerView = formFooterField;
        }
    }
    @Override
    public void setupHeaderLayout(LinearLayout parent) {
        super.setupHeaderLayout(parent);
        // Skipped when detached, which leaves hintView and hintText null.
        if(getActivity() != null) {
            // Inflated without attaching and then added to parent, so hintView is the hint layout
            // itself and the lookups below search only it.
            hintView = getActivity().getLayoutInflater().inflate(R.layout.form_header_hint_view, parent, false);
            parent.addView(hintView);
            ImageView nsIvClose = (ImageView) hintView.findViewById(R.id.iv_closed);
            hintText = (TextView) hintView.findViewById(R.id.tv_content_txt);
            nsIvClose.setVisibility(View.GONE);
            hintView.setVisibility(View.GONE);
        }
    }


}
