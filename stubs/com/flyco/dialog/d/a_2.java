// Stands in for FlycoDialog's ActionSheetDialog under an obfuscated name (FlycoDialog_Lib, not served).
package com.flyco.dialog.d;

import android.content.Context;
import android.view.View;

public class a_2 extends c_2<a_2> {
    public a_2(Context context, String[] items, View animateView) {
        super(context, items, animateView);
    }
}
