// Stands in for FlycoDialog's MaterialDialog (FlycoDialog_Lib, not served).
package com.flyco.dialog.widget;

import android.content.Context;
import android.view.Gravity;

/** Extends NormalDialog here, not BaseAlertDialog as in the library: the app casts CommonUtils' NormalDialog to it. */
public class MaterialDialog extends NormalDialog {
    public MaterialDialog(Context context) {
        super(context);
        mContentGravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
    }
}
