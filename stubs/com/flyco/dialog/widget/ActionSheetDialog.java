// Stands in for FlycoDialog's ActionSheetDialog (FlycoDialog_Lib, not served).
package com.flyco.dialog.widget;

import android.content.Context;
import android.view.View;

import com.flyco.dialog.d.c_2;
import com.flyco.dialog.entity.DialogMenuItem;

import java.util.ArrayList;

public class ActionSheetDialog extends c_2<ActionSheetDialog> {
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context, items, animateView);
    }

    public ActionSheetDialog(Context context, ArrayList<DialogMenuItem> items, View animateView) {
        super(context, items, animateView);
    }
}
