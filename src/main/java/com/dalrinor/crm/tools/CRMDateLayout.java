/*
 * A RelativeLayout subclass that adds no behaviour; its three constructors pass straight to the
 * matching RelativeLayout constructors, so it can be created from code or XML.
 */
package com.dalrinor.crm.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CRMDateLayout extends RelativeLayout {


    public CRMDateLayout(Context context) {
        super(context);
    }

    public CRMDateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CRMDateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
