/*
 * Form page for editing a red packet. Like the add form, it passes FormIntegerNumberField with
 * "number" to addFieldClassForIdentifier after the parent's field classes, and its onCreate only
 * calls the parent.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalrinor.form.controller.fragment.CommonFormTypeFragment;
import com.dalrinor.form.view.field.FormIntegerNumberField;

/**
 * 编辑红包页
 */
public class RedPacketEditFragment extends CommonFormTypeFragment {


    @Override
    protected void addFieldClass() {
        super.addFieldClass();
        addFieldClassForIdentifier(FormIntegerNumberField.class,"number");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
