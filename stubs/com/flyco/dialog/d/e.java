// Stands in for FlycoDialog's NormalDialog under an obfuscated name (FlycoDialog_Lib, not served);
// the real name extends it, as the app passes either where the other is expected.
package com.flyco.dialog.d;

import android.content.Context;

import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class e extends BaseAlertDialog<e> {
    public e(Context context) {
        super(context);
    }
}
