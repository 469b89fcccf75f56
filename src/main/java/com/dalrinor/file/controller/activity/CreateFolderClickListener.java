/*
 * OK handler of the new-folder dialog: creates a folder with the typed name inside the picker's
 * current directory, reloads that directory on success and reports each outcome with a toast.
 */
package com.dalrinor.file.controller.activity;

import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrinor.R;

import java.io.File;

class CreateFolderClickListener implements DialogInterface.OnClickListener {
    final NewFolderClickListener parent;
    private final TextView nameInput;

    CreateFolderClickListener(NewFolderClickListener parent, TextView nameInput) {
        this.parent = parent;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An empty name is ignored without any message.
        if (nameInput.length() > 0) {
            File newFolder = new File(parent.activity.currentDir, nameInput.getText().toString());
            if (newFolder.exists()) {
                Toast.makeText(parent.activity, R.string.efp__folder_already_exists, Toast.LENGTH_SHORT).show();
            } else {
                // The return value of mkdir is not used; isDirectory afterwards decides whether
                // creation worked.
                newFolder.mkdir();
                if (newFolder.isDirectory()) {
                    // Reloading the same directory makes the new folder appear in the list.
                    parent.activity.loadDirectory(parent.activity.currentDir);
                    Toast.makeText(parent.activity, R.string.efp__folder_created, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(parent.activity, R.string.efp__folder_not_created, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
