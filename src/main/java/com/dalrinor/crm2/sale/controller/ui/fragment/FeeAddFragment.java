/*
 * Form fragment for adding a fee, with a footer that holds a left and a right text button. The
 * footer layout is inflated into the base form's footer container, and ButterKnife binds the views
 * after the base view is created. Clicks on the two buttons are passed on to an optional
 * FeeClickListener.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalrinor.R;

/**
 * 底部加按钮
 */
public class FeeAddFragment extends CRMFormTypeFragment {

    TextView textLeft;
    TextView textRight;
    LinearLayout llyFooter;


    /**
     * Optional; while it is unset, clicks on the footer buttons are ignored.
     */
    private FeeClickListener clickListener;
    Unbinder unbinder;

    public void setClickListener(FeeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the footer text fields and layout on the returned view; the unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners so the fragment no longer refers to the
        // destroyed views.
        unbinder.unbind();
    }


    public interface FeeClickListener {
        void onLeftClick();

        void onRightClick();
    }

    /**
     * Routes footer clicks by view id; any id other than the two footer buttons falls through and
     * is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_left: {
                if (clickListener != null) {
                    clickListener.onLeftClick();
                }
                break;
            }
            case R.id.text_right: {
                if (clickListener != null) {
                    clickListener.onRightClick();
                }
                break;
            }
        }
    }


    @Override
    public boolean needCreateFooterLayout() {
        // Asks the base form to create a footer container, which setupFooterLayout then fills.
        return true;
    }

    @Override
    public void setupFooterLayout(LinearLayout footerLayout) {
        // Inflating with attachToRoot set to true adds the footer buttons straight into the
        // container supplied by the base form.
        getActivity().getLayoutInflater().inflate(R.layout.view_crm_add_fee_footer, footerLayout, true);
    }

    @Override
    public boolean alertIfEditingForBack() {
        return true;
    }


}
