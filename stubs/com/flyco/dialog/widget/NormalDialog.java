// Stands in for FlycoDialog's NormalDialog (FlycoDialog_Lib, not served).
package com.flyco.dialog.widget;

import android.content.Context;

import com.flyco.dialog.d.e;

public class NormalDialog extends e {
    public NormalDialog(Context context) {
        super(context);
    }
}
