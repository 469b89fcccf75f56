/*
 * Hides the soft keyboard from the search field on every touch event the attached view receives.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.dalrinor.core.utils.KeyboardUtils;

class SearchContactTouchListener implements View.OnTouchListener {
    final SearchDialogContactFragment fragment;

    SearchContactTouchListener(SearchDialogContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        KeyboardUtils.hideSoftInput(fragment.getActivity(), fragment.crmSearch);
        // Returning false leaves the event unconsumed, so the view still scrolls and handles
        // clicks as usual.
        return false;
    }
}
