/*
 * Variant of ConditionView that uses an OpenTabView, started collapsed and filling its container,
 * instead of the default. ConditionView calls createTabView from its constructor, so this override
 * runs before this class is fully built and must not rely on instance fields of this class.
 */
package com.dalrinor.view.dropdownmenu.submenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dalrinor.view.dropdownmenu.OpenTabView;
import com.dalrinor.view.dropdownmenu.TabView;

public class ConditionFlatView extends ConditionView {
    public ConditionFlatView(Context context) {
        super(context);
    }

    public ConditionFlatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConditionFlatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected TabView createTabView(Context context) {
        OpenTabView result = new OpenTabView(context);
        result.setCollapsed(true);
        result.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return result;
    }
}
