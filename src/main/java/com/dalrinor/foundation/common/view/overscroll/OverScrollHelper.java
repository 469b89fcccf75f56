package com.dalrinor.foundation.common.view.overscroll;

import android.content.Context;

import com.dalrinor.foundation.common.view.overscroll.footer.ClassicHoldLoadView;
import com.dalrinor.foundation.common.view.overscroll.header.ClassicsHeader;

/** Gives an OverScrollLayout the classic header and the holding load footer. */
public class OverScrollHelper {

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static void setup(OverScrollLayout layout) {
        layout.setHeaderView(new ClassicsHeader(layout));
        layout.setFooterView(new ClassicHoldLoadView(layout));
    }

    public static void init(OverScrollLayout layout) {
        setup(layout);
    }

    public static void attach(OverScrollLayout layout) {
        setup(layout);
    }

    public static void install(OverScrollLayout layout) {
        setup(layout);
    }

    public static void applyDefaultStyle(OverScrollLayout layout) {
        setup(layout);
    }
}
