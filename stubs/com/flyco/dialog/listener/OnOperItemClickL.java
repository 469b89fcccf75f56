// Stands in for FlycoDialog's OnOperItemClickL (FlycoDialog_Lib, not served).
package com.flyco.dialog.listener;

import android.widget.AdapterView;
import android.view.View;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
