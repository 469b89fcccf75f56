// Stands in for FlycoDialog's MaterialDialog (FlycoDialog_Lib, not served).
package com.flyco.dialog.widget;

import android.content.Context;
import android.view.Gravity;

import com.flyco.dialog.d.e;

/** Like NormalDialog, one of the dialogs the obfuscated e stands for (the app casts CommonUtils' e to it). */
public class MaterialDialog extends e {
    public MaterialDialog(Context context) {
        super(context);
        mContentGravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
    }
}
