/*
 * Writes a text field's content under its item's key after each edit. Non-empty text is stored as
 * a String and an empty field removes the key, so an empty string is never stored.
 */
package com.dalrinor.view.dropdownmenu.submenu.type;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;

class TextInputWatcher implements TextWatcher {
    final TextFilterType owner;
    final SubMenuBean item;

    TextInputWatcher(TextFilterType owner,SubMenuBean item) {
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
        if (s.toString().length() > 0) {
            owner.saveValueForKey(item.getKey(), s.toString());
        } else {
            owner.removeValue(item.getKey());
        }
    }
}
