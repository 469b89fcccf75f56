/*
 * Finds the activity's map, location icon and map container in the source view and stores them in
 * its fields. It sends clicks on the location toggle to CRMMapClickListener. unbind clears those
 * fields and the listener, and throws if bindings were already cleared.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.dalrinor.R;

public class CRMCustomerBaseToggleActivity_ViewBinding implements Unbinder {
    private CRMCustomerBaseToggleActivity target;

    private View locationToggleView;

    @UiThread
    public CRMCustomerBaseToggleActivity_ViewBinding(final CRMCustomerBaseToggleActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or one of the wrong type throws, and the quoted field name is used in the
        // error message.
        target.mapBaidu = Utils.findRequiredViewAsType(source, R.id.map_baidu, "field 'mapBaidu'", MapView.class);
        target.iv_crm_location = Utils.findRequiredViewAsType(source, R.id.iv_crm_location, "field 'iv_crm_location'", ImageView.class);
        target.ll_map_view = Utils.findRequiredViewAsType(source, R.id.ll_map_view, "field 'll_map_view'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_location_toggle, "method 'onTranslationBaiduMapClick'");
        locationToggleView = view;
        // The listener gets both this binding and the activity.
        view.setOnClickListener(new CRMMapClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        CRMCustomerBaseToggleActivity target = this.target;
        // A second unbind throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapBaidu = null;
        target.iv_crm_location = null;
        target.ll_map_view = null;

        // Removing the listener drops the view's link to the listener and the activity it holds.
        locationToggleView.setOnClickListener(null);
        locationToggleView = null;
    }
}
