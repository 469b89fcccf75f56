/*
 * Hides the soft keyboard of the fragment's crmSearch box whenever the attached view is touched.
 * Returning false lets the touch carry on to the view's normal handling.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.dalrinor.core.utils.KeyboardUtils;

class ActiveTouchListener implements View.OnTouchListener {
    final SearchDialogActiveFragment fragment;

    ActiveTouchListener(SearchDialogActiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v,
            MotionEvent event) {
        KeyboardUtils.hideSoftInput(fragment.getActivity(), fragment.crmSearch);
        return false;
    }
}
