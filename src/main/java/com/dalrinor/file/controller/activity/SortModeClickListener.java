/*
 * Sort dialog handler: copies the chosen option index, 0 through 5, straight into the activity's
 * sortType and re-sorts the list. Any other index keeps the previous sortType, but sortFiles still
 * runs.
 */
package com.dalrinor.file.controller.activity;

import android.content.DialogInterface;

class SortModeClickListener implements DialogInterface.OnClickListener {
    final SortButtonClickListener parent;

    SortModeClickListener(SortButtonClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The index is the option's position in the dialog list, so the option order and the
        // sortType values must stay in step.
        switch (which) {
            case 0:
                parent.activity.sortType = 0;
                break;
            case 1:
                parent.activity.sortType = 1;
                break;
            case 2:
                parent.activity.sortType = 2;
                break;
            case 3:
                parent.activity.sortType = 3;
                break;
            case 4:
                parent.activity.sortType = 4;
                break;
            case 5:
                parent.activity.sortType = 5;
                break;
            default:
                break;
        }
        parent.activity.sortFiles();
    }
}
