/*
 * A common form screen that also maps the "number" type identifier to FormIntegerNumberField.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalrinor.form.controller.fragment.CommonFormTypeFragment;
import com.dalrinor.form.view.field.FormIntegerNumberField;

public class CardMesRemindConfigFragment extends CommonFormTypeFragment {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Only delegates to the parent.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void addFieldClass() {
        super.addFieldClass();
        addFieldClassForIdentifier(FormIntegerNumberField.class, "number");
    }
}
