/*
 * Gives the interval-date item view a click listener that does nothing, so taps on the row
 * background are consumed there.
 */
package com.dalrinor.view.dropdownmenu.submenu.type;

import android.view.View;

class IntervalDateEmptyClickListener implements View.OnClickListener {
    final IntervalDateFilterType owner;

    IntervalDateEmptyClickListener(IntervalDateFilterType owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }
}
