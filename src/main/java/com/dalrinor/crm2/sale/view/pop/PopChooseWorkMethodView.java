/*
 * A MatchPopView subclass holding a close icon, a mask image and a bottom panel, which
 * PopChooseWorkMethodView_ViewBinding fills; taps on the icon and the mask are routed to close().
 */
package com.dalrinor.crm2.sale.view.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class PopChooseWorkMethodView extends MatchPopView {
    ImageView             iv_pop_close;
    ImageView iv_pop_mask;
    LinearLayout ll_pop_bottom_panel;


    public void close() {
        throw null;
    }

    @Override
    protected void bindViews(View contentView) {
        throw new AbstractMethodError();
    }

    @Override
    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    protected PopChooseWorkMethodView() {
        super(null, null);
    }
}
