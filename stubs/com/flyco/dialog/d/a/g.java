// Stands in for FlycoDialog's BaseDialog under an obfuscated name (FlycoDialog_Lib, not served).
package com.flyco.dialog.d.a;

import android.content.Context;

import com.flyco.dialog.widget.base.BaseDialog;

public abstract class g<T extends g<T>> extends BaseDialog<T> {
    public g(Context context) {
        super(context);
    }
}
