/*
 * Sets a click listener that does nothing on the interval-text item view, so taps on its
 * background are consumed there.
 */
package com.dalrinor.view.dropdownmenu.submenu.type;

import android.view.View;

class IntervalTextEmptyClickListener implements View.OnClickListener {
    final IntervalTextFilterType owner;

    IntervalTextEmptyClickListener(IntervalTextFilterType owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }
}
