// Stands in for FlycoDialog's MaterialDialog under an obfuscated name (FlycoDialog_Lib, not served).
package com.flyco.dialog.d;

import android.content.Context;

import com.flyco.dialog.widget.MaterialDialog;

public class c extends MaterialDialog {
    public c(Context context) {
        super(context);
    }
}
