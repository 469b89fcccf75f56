/*
 * Binds the list, the empty-state panel and its text of BaseOrderDetailRelationListFragment by id
 * from the inflated layout, and sets them back to null on unbind. Because of that nulling,
 * refreshEmptyView checks these fields for null before using them.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class BaseOrderDetailRelationListFragment_ViewBinding implements Unbinder {
    private BaseOrderDetailRelationListFragment fragment;

    @UiThread
    public BaseOrderDetailRelationListFragment_ViewBinding(BaseOrderDetailRelationListFragment frag, View view) {
        this.fragment = frag;
        // Each lookup throws IllegalStateException if the id is absent or the view is not the
        // given type, so all three views must exist in the layout.
        frag.rvOrderReceiveList = Utils.findRequiredViewAsType(view, R.id.rv_order_receive_list, "field 'rvOrderReceiveList'", RecyclerView.class);
        frag.llyEmptyView = Utils.findRequiredViewAsType(view, R.id.lly_empty_view, "field 'llyEmptyView'", LinearLayout.class);
        frag.tvEmptyContent = Utils.findRequiredViewAsType(view, R.id.tv_empty_content, "field 'tvEmptyContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseOrderDetailRelationListFragment frag = this.fragment;
        // The first unbind clears fragment, so any later call throws here instead of nulling the
        // fields again.
        if (frag == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            frag.rvOrderReceiveList = null;
            frag.llyEmptyView = null;
            frag.tvEmptyContent = null;
        }
    }
}
