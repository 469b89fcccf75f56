/*
 * Abstract GridView4ScrollView base that, when built from a Context, sets a transparent item
 * selector, four columns and no vertical scrollbar.
 */
package com.dalrinor.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

public abstract class LoadPicGrid extends GridView4ScrollView {

    private Context context;
    private int defaultColumns = 9;
    private boolean enabled = true;

    public LoadPicGrid(Context context) {
        super(context);

        this.context = context;

        setup();
    }

    private void setup() {
        setSelector(new ColorDrawable(0x00000000)); // make transparent

        setNumColumns(4);
        setVerticalScrollBarEnabled(false);

    }
}
