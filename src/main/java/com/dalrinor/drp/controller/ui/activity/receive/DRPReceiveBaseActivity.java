/*
 * Shared base for the add, detail and edit receive screens. It supplies a DRPReceiveFragment as
 * the form, keeps a typed reference to it, and fills it with field models built from the FormField
 * enum. Subclasses read values from receiveFragment or set its defaults.
 */
package com.dalrinor.drp.controller.ui.activity.receive;

import com.dalrinor.drp.controller.ui.fragment.DRPReceiveFragment;
import com.dalrinor.form.controller.activity.CommonFormTypeActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class DRPReceiveBaseActivity extends CommonFormTypeActivity {

    /**
     * Each constant describes one form row: label, storage key, widget type, placeholder and
     * whether it is required. Declaration order is row order, and pay_time is stored under the key
     * "payed_time".
     */
    enum FormField {
        received_amount("付款金额", "received_amount", "money", "请输入", true),
        pay_way("付款方式", "pay_way", "droplist", "请选择", true),
        pay_time("付款时间", "payed_time", "datetime", "请选择", true),
        comment("描述", "comment", "textarea", "请对回款进行描述", false);

        private String title;
        private String name;
        private String type;
        private String hint;
        private boolean isImportant;

        FormField(String title, String name, String type, String hint, boolean isImportant) {
            this.title = title;
            this.name = name;
            this.type = type;
            this.hint = hint;
            this.isImportant = isImportant;
        }

        public static List<FormFieldModel> getFormModel() {

            List<FormFieldModel> formFieldModels = new ArrayList<>();

            for (int i = 0; i < FormField.values().length; i++) {

                FormField formField = FormField.values()[i];

                FormFieldModel formFieldModel = new FormFieldModel(formField.title, formField.name, formField.type);
                formFieldModel.mPlaceholder = formField.hint;
                formFieldModel.mIsImportant = formField.isImportant;
                // Only pay_way gets choices: six radio entries whose values "1" to "6" are paired
                // by index with the six labels.
                if (formField == pay_way) {
                    formFieldModel.mRadios = FormUtils.configRadios(new String[]{"1", "2", "3", "4", "5", "6"}, new String[]{"现金", "刷卡", "微信", "支付宝", "转账", "其它"});
                }
                formFieldModels.add(formFieldModel);
            }

            return formFieldModels;
        }

        /**
         * Returns the constant at a row index, or null when the index is out of range; for
         * example, 1 gives pay_way, while 4 or -1 give null.
         */
        public static FormField getValueOfPosition(int position) {
            if (position >= 0 && position < FormField.values().length) {
                return FormField.values()[position];
            } else {
                return null;
            }
        }
    }

    /**
     * Null until initFragment assigns it, so the field must not be used before that.
     */
    DRPReceiveFragment receiveFragment;

    @Override
    protected FormFragment createFormFragment() {
        return new DRPReceiveFragment();
    }

    @Override
    protected void initFragment() {
        // The cast relies on getFormFragment returning the DRPReceiveFragment made in
        // createFormFragment.
        receiveFragment = (DRPReceiveFragment) this.getFormFragment();
    }

    @Override
    protected void initFields() {
        // A fresh list of four field models is built on every call.
        receiveFragment.setFieldModels(FormField.getFormModel());
    }
}
