// Stands in for FlycoDialog's BaseAlertDialog under an obfuscated name (FlycoDialog_Lib, not served).
package com.flyco.dialog.d.b;

import android.content.Context;

import com.flyco.dialog.widget.internal.BaseAlertDialog;

public abstract class d<T extends d<T>> extends BaseAlertDialog<T> {
    public d(Context context) {
        super(context);
    }
}
