/*
 * Read-only form listing a roster member's fields, with an optional footer that holds a delete
 * action. setFields swaps in the field list, recomputes defaults, clears the cache and rebuilds
 * the form; the item count and the per-position lookup both read that same list. The
 * delete_view_show argument chooses the footer class. When the footer is set up, its visibility
 * and its delete tap handler are applied.
 */
package com.dalrinor.hr.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormTypeFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.itemView.itemHeaderFooterView.FormFooterView;
import com.dalrinor.hr.view.RosterMemberFootView;

import java.util.ArrayList;
import java.util.List;

/**
 * 花名册 花名册成员
 */
public class RosterMemberFragment extends FormTypeFragment {

    OnDeleteMemberClickListener deleteListener;
    private boolean deleteViewShown = false;

    private TextView deleteView;

    public RosterMemberFragment() {
        mEditable = false;
    }

    public void setOnDeleteMemberClickListener(OnDeleteMemberClickListener listener){
        deleteListener = listener;
    }

    @Override
    public Class fetchFormFooterClass() {
        return deleteViewShown? null: RosterMemberFootView.class;
    }

    private boolean footerHidden = false;
    public void setFooterHidden(boolean hidden){
        footerHidden = hidden;
        // footerHidden is read only when the footer is set up, and the reload gives that setup a
        // chance to run again.
        reloadFormView();
    }

    private List<FormFieldModel> fields = new ArrayList<>();
    public void setFields(List<FormFieldModel> fields){
        this.fields = fields;
        setupDefaultValues(fetchDefaultValues());
        clearCache();
        reloadFormView();
    }

    @Override
    protected FormFieldModel formFieldModelAtPosition(int position) {
        return fields.get(position);
    }

    @Override
    public int numberItemCount() {
        return fields.size();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Read after super.onCreateView returns; a missing key counts as false, which keeps the
        // roster footer class.
        deleteViewShown = getArguments().getBoolean("delete_view_show");
        return view;
    }

    @Override
    public void setupFormViewFooterFieldType(FormFooterView footerView) {
        super.setupFormViewFooterFieldType(footerView);
        footerView.setVisibility(footerHidden ? View.GONE: View.VISIBLE);

        // The footer layout must contain tv_delete; deleteView is kept for setDeleteVisible.
        deleteView = (TextView) footerView.findViewById(R.id.tv_delete);
        deleteView.setOnClickListener(new RosterMemberDeleteClickListener(this));
    }

    public void setDeleteVisible(boolean visible) {
        // Until the footer is set up there is no delete view, so the call does nothing.
        if (deleteView == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps the delete view's layout space while it is hidden.
        deleteView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public interface OnDeleteMemberClickListener{
        void onClickDelete();
    }
}
