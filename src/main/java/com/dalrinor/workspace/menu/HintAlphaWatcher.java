/*
 * Dims or restores the confirm button of a MenuGroupAddDialog as the typed text changes. The
 * button reads 0.8 alpha while the field is empty and 1.0 once it holds any character.
 */
package com.dalrinor.workspace.menu;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class HintAlphaWatcher implements TextWatcher {
    final MenuGroupAddDialog dialog;

    HintAlphaWatcher(MenuGroupAddDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextUtils.isEmpty treats both null and zero-length text as empty, so clearing the field
        // dims the button again.
        if (TextUtils.isEmpty(s)) {
            dialog.rightButton.setAlpha(0.8f);
        } else {
            dialog.rightButton.setAlpha(1.0f);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
}
