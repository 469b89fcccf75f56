/*
 * View binding for the text area editor. The constructor finds the required ClearEditText in the
 * source view and assigns it to the target's editText. unbind clears the target reference and that
 * field, and refuses a second call.
 */
package com.dalrinor.im2.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.view.sortListView.ClearEditText;

public class TextAreaEditorActivity_ViewBinding implements Unbinder {

    private TextAreaEditorActivity a;

    @UiThread
    public TextAreaEditorActivity_ViewBinding(TextAreaEditorActivity target, View source) {
        this.a = target;
        target.editText = Utils.findRequiredViewAsType(source, R.id.edittext_set_name, "field 'editText'", ClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TextAreaEditorActivity target = this.a;
        if (target == null) {
            // Reached when unbind runs a second time.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.a = null;
            target.editText = null;
        }
    }
}
