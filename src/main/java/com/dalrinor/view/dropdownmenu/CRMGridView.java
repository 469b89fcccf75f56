/*
 * GridView whose height grows to fit all of its rows, because it measures with an effectively
 * unbounded height limit whatever the parent offers.
 */
package com.dalrinor.view.dropdownmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class CRMGridView extends GridView {
    public CRMGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge limit lets GridView measure every row. MAX_VALUE >> 2 fits in the 30
        // bits that MeasureSpec keeps for the size, since the top two bits hold the mode.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public CRMGridView(Context context) {
        super(context);
    }

    public CRMGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
