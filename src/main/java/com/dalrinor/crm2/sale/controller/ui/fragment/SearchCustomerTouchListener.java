/*
 * Hides the search field's soft keyboard on every touch of the attached view and returns false, so
 * the touch still reaches the view's own handling.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.dalrinor.core.utils.KeyboardUtils;

class SearchCustomerTouchListener implements View.OnTouchListener {
    final SearchDialogCustomerFragment fragment;

    SearchCustomerTouchListener(SearchDialogCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        KeyboardUtils.hideSoftInput(fragment.getActivity(), fragment.crmSearch);
        return false;
    }
}
