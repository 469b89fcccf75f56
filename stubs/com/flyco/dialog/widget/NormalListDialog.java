// Stands in for FlycoDialog's NormalListDialog (FlycoDialog_Lib, not served).
package com.flyco.dialog.widget;

import android.content.Context;

import com.flyco.dialog.d.g;
import com.flyco.dialog.entity.DialogMenuItem;

import java.util.ArrayList;

public class NormalListDialog extends g<NormalListDialog> {
    public NormalListDialog(Context context, String[] items) {
        super(context, items);
    }

    public NormalListDialog(Context context, ArrayList<DialogMenuItem> items) {
        super(context, items);
    }
}
