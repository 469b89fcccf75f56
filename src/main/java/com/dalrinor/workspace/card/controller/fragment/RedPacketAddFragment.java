/*
 * Form page for adding a red packet: after the parent's field classes it passes
 * FormIntegerNumberField with "number" to addFieldClassForIdentifier, and returns "red_packet_add"
 * as its draft key.
 */
package com.dalrinor.workspace.card.controller.fragment;

import com.dalrinor.form.controller.fragment.CommonFormTypeFragment;
import com.dalrinor.form.view.field.FormIntegerNumberField;

/**
 * 新增红包页
 */
public class RedPacketAddFragment extends CommonFormTypeFragment {

    @Override
    protected void addFieldClass() {
        super.addFieldClass();
        addFieldClassForIdentifier(FormIntegerNumberField.class,"number");
    }

    @Override
    public String saveDraftKey() {
        return "red_packet_add";
    }
}
