package com.dalrinor.view.dropdownmenu.submenu.type;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;

/** Keeps the minimum of the interval as typed and saves the range. */
class MinValueWatcher implements TextWatcher {
    final IntervalTextFilterType owner;
    final SubMenuBean item;

    MinValueWatcher(IntervalTextFilterType owner, SubMenuBean item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.minValue = s.toString();
        owner.saveRange(item.getKey());
    }
}
