/*
 * When the row is tapped, moves the edit field's cursor to the end of its text and focuses the
 * field.
 */
package com.dalrinor.mail.view;

import android.view.View;

class SelectionBoxClickListener implements View.OnClickListener {
    final SelectionBox box;

    SelectionBoxClickListener(SelectionBox box) {
        this.box = box;
    }

    @Override
    public void onClick(View v) {
        int length = box.editText.getText().length();
        // For text "abc" the length is 3, which places the cursor after the "c".
        box.editText.setSelection(length);
        box.editText.requestFocus();
    }
}
