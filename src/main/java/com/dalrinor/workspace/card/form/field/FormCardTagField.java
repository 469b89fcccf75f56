/*
 * Editable tag list stored under the field's name as a List of TagBean. Both listeners share one
 * list: a delete removes a tag, and an add from the text dialog inserts a new tag at the front.
 * After each change the view is redrawn and the whole list is saved. New names longer than 10 by
 * StringUtils.length, or equal to an existing tag name, are refused with a toast.
 */
package com.dalrinor.workspace.card.form.field;

import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.card.form.view.FormCardTagFieldView;
import com.dalrinor.workspace.card.model.bean.TagBean;
import com.dalrinor.workspace.clouddisk.view.EditTextDialog;

import java.util.ArrayList;
import java.util.List;

public class FormCardTagField extends FormBaseField {

    public FormCardTagField(FormFragment formFragment) {
        super(formFragment);
    }

    public static Class fieldViewClass() {
        return FormCardTagFieldView.class;
    }

    @Override
    public void setupHolderViewForFieldModel(final BaseFormFieldView viewHolder, FormFieldModel fieldModel) {
        super.setupHolderViewForFieldModel(viewHolder, fieldModel);
        viewHolder.setupDisclosureIndicatorHidden(true);

        // 给 field 数据
        Object value = viewHolder.fetchFormFragment().valueForIdentifier(fieldModel.mFieldName);

        formEffectiveValue(value);
        // The stored value must be a List or null, or this cast throws.
        List value1 = (List) value;

        final FormCardTagFieldView formCardThemeFieldView = (FormCardTagFieldView) viewHolder;
        // A missing value becomes a new empty list, which is saved only after the first add or
        // delete.
        if (value1 == null) {
            value1 = new ArrayList<>();
        }

        formCardThemeFieldView.setNewData(value1);

        // Both listeners capture this one list and change it in place before saving it.
        final List finalList = value1;
        formCardThemeFieldView.onDeleteListener = new FormCardTagFieldView.OnDeleteListener() {
            @Override
            public void onDelete(TagBean tagBean,int position) {
                // Removes the tag by object match, then redraws and saves the whole list.
                finalList.remove(tagBean);
                formCardThemeFieldView.setNewData(finalList);
                saveValueForView(finalList, viewHolder);
            }
        };

        formCardThemeFieldView.onAddListener = new FormCardTagFieldView.OnAddListener() {
            @Override
            public void onAdd() {
                final EditTextDialog editTextDialog = new EditTextDialog(formCardThemeFieldView.mContext);
                editTextDialog.setOnDialogSubmitListener(new EditTextDialog.OnDialogSubmitListner() {
                    @Override
                    public void onSubmit(String name) {
                        // For example, an 11-character name is refused here and the dialog result
                        // is dropped.
                        if(StringUtils.length(name) > 10){
                            ToastUtils.showToast("标签长度不能超过10个字符");
                            return;
                        }
                        // The match is exact and case-sensitive, so "Tag" and "tag" can both
                        // exist.
                        for (int i = 0; i < finalList.size(); i++) {
                            if(name.equals(((TagBean)finalList.get(i)).getTag_name())){
                                //新建的标签名和之前的重复了
                                ToastUtils.showToast("已有该标签");
                                return;
                            }
                        }
                        TagBean bean = new TagBean();
                        bean.setTag_name(name);
                        // Inserting at index 0 puts the newest tag first.
                        finalList.add(0,bean);
                        formCardThemeFieldView.setNewData(finalList);
                        saveValueForView(finalList, viewHolder);
                    }
                });
                editTextDialog.show();
                editTextDialog.setTitle("添加标签");
                editTextDialog.setHint("请输入标签名");
            }
        };

    }

}
