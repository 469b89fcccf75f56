/*
 * Builds a full-width spacer View 30 pixels high in the background color, instead of inflating a
 * layout; it has no title and no value. The view is created but is not added to customView in
 * build.
 */
package com.dalrinor.workspace.oa.view.form;

import android.view.View;
import android.widget.RelativeLayout;

import com.dalrinor.R;
import com.dalrinor.workspace.oa.view.ApprovalCustomCreateView;

/** 分割线
 */

public class LineField extends AbstractField {


    public LineField(ApprovalCustomCreateView customView) {
        super(customView);
    }

    @Override
    public void build() {
        view = new View(context);
        // 30 is raw pixels, so the gap's physical size changes with screen density.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 30);
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(context.getResources().getColor(R.color.background));
    }
}
