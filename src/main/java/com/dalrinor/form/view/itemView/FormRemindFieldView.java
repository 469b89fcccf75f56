/*
 * A select field that also stores a FormRemind object through a plain getter and setter. The field
 * is private and this class never reads it; it stays null until setRemind is called.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormRemind;

public class FormRemindFieldView extends FormSelectFieldView{

    private FormRemind remind;

    public FormRemindFieldView(Activity context , FormFragment fragment) {
        super(context, fragment);
    }

    public FormRemind getRemind() {
        return remind;
    }

    public void setRemind(FormRemind mRemind) {
        this.remind = mRemind;
    }
}
