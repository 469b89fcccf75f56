/*
 * Opens a dialog with a name field from the efp__new_folder layout. OK hands the field to
 * CreateFolderClickListener, which creates the folder in the current directory, and Cancel only
 * closes the dialog.
 */
package com.dalrinor.file.controller.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;

/** 新建目录 */
class NewFolderClickListener implements View.OnClickListener {
    final ExFilePickerActivity activity;

    NewFolderClickListener(ExFilePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        builder.setTitle(R.string.efp__new_folder);

        // add input
        View inputView = LayoutInflater.from(activity).inflate(R.layout.efp__new_folder, null);
        // The field's text is read when OK is pressed, not when the dialog is built.
        final TextView nameInput = (TextView) inputView.findViewById(R.id.name);
        builder.setView(inputView);

        // add buttons
        builder.setPositiveButton(android.R.string.ok, new CreateFolderClickListener(this, nameInput));
        builder.setNegativeButton(android.R.string.cancel, null);

        builder.show();
    }
}
