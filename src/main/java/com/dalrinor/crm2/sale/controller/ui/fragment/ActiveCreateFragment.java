/*
 * Form for creating an activity, with a footer holding an add-reminder row under the form.
 * needCreateFooterLayout returns true to ask for the footer, and setupFooterLayout fills it.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalrinor.R;

public class ActiveCreateFragment extends CRMFormTypeFragment {
    long activeId;
    private View footerView;

    /**
     * A single listener instance holds a reference to this fragment and is attached to the
     * reminder row.
     */
    View.OnClickListener remindClickListener = new ActiveRemindClickListener(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean needCreateFooterLayout() {
        return true;
    }

    @Override
    public String saveDraftKey() {
        return super.saveDraftKey();
    }

    @Override
    public void setupFooterLayout(LinearLayout footerLayout) {
        // With attachToRoot true, inflate adds the footer layout to footerLayout and returns
        // footerLayout itself, so the row lookup below searches inside that container.
        footerView = getActivity().getLayoutInflater().inflate(R.layout.view_crm2_active_create_footer, footerLayout, true);
        ((LinearLayout) footerView.findViewById(R.id.lly_add_active_remind)).setOnClickListener(remindClickListener);
    }

    public void setActiveId(long activeId){
        this.activeId = activeId;
    }


    @Override
    public boolean alertIfEditingForBack() {
        return true;
    }
}
