// Stands in for the Cube pull-to-refresh library's PtrClassicFrameLayout (com.chanven.lib:cptr, not served).
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** The frame with a text header telling the pull and refresh state. */
public class PtrClassicFrameLayout extends PtrFrameLayout {
    private final TextView mHeaderText;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mHeaderText = new TextView(context);
        mHeaderText.setGravity(Gravity.CENTER);
        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        mHeaderText.setPadding(0, pad, 0, pad);
        mHeaderText.setText("下拉刷新");
        setHeaderView(mHeaderText);
    }

    @Override
    protected void onPositionChange(boolean overOffset) {
        mHeaderText.setText(overOffset ? "释放刷新" : "下拉刷新");
    }

    @Override
    protected void onRefreshStateChange(boolean refreshing) {
        mHeaderText.setText(refreshing ? "正在刷新..." : "下拉刷新");
    }
}
