// Stands in for FlycoDialog's MaterialDialog (FlycoDialog_Lib, not served).
package com.flyco.dialog.widget;

import android.content.Context;
import android.view.Gravity;

import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class MaterialDialog extends BaseAlertDialog<MaterialDialog> {
    public MaterialDialog(Context context) {
        super(context);
        mContentGravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
    }
}
