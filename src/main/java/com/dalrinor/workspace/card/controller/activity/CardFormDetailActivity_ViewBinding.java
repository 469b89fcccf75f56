/*
 * Looks up the form_progress ProgressBar and stores it in CardFormDetailActivity.formProgress;
 * this fails with the quoted field name if it is missing or not a ProgressBar. unbind nulls the
 * field and the target, so a second unbind throws.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class CardFormDetailActivity_ViewBinding implements Unbinder {
    private CardFormDetailActivity target;

    @UiThread
    public CardFormDetailActivity_ViewBinding(CardFormDetailActivity target, View source) {
        this.target = target;

        target.formProgress = Utils.findRequiredViewAsType(source, R.id.form_progress, "field 'formProgress'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardFormDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.formProgress = null;
    }
}
