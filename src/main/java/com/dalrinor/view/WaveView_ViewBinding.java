/*
 * Binds and clears the three wave fields of a WaveView. The constructor looks up each id in the
 * source view as a CustomWaveView and assigns it to the target. ButterKnife's required lookup
 * throws if a view is missing or of another type. unbind nulls the fields and the target.
 */
package com.dalrinor.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class WaveView_ViewBinding implements Unbinder {
    private WaveView target;

    @UiThread
    public WaveView_ViewBinding(WaveView target, View source) {
        this.target = target;

        target.wave1 = Utils.findRequiredViewAsType(source, R.id.wave1, "field 'wave1'", CustomWaveView.class);
        target.wave2 = Utils.findRequiredViewAsType(source, R.id.wave2, "field 'wave2'", CustomWaveView.class);
        target.wave3 = Utils.findRequiredViewAsType(source, R.id.wave3, "field 'wave3'", CustomWaveView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WaveView target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wave1 = null;
        target.wave2 = null;
        target.wave3 = null;
    }
}
