/*
 * Binds a task-relation row. The stored value is cast straight to Relation and shown, the add-task
 * control is made visible, and a new selection is saved to the fragment and redrawn. The
 * delete-permission flag given to the view is true only when extra is non-empty and does not parse
 * as true, e.g. "1" gives true and "true" or an empty string give false.
 */
package com.dalrinor.form.view.field;

import android.text.TextUtils;

import com.dalrinor.common.relation.Relation;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.FormTaskRelationFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;

/**
 * contain 'FormTaskRelationFieldView'
 */

public class FormTaskRelationField extends FormBaseField {

    public FormTaskRelationField(FormFragment fragment){
        super(fragment);
    }

    public static Class fieldViewClass(){
        return FormTaskRelationFieldView.class;
    }

    @Override
    public void setupHolderViewForFieldModel(final BaseFormFieldView holderView,
                                             final FormFieldModel fieldModel) {
        super.setupHolderViewForFieldModel(holderView, fieldModel);
        final FormTaskRelationFieldView fieldView = (FormTaskRelationFieldView) holderView;
        //删除权限，extra字段有数据（不为空，且不为false)时有权限
        fieldView.setHasAllPersisionToDelete(!(TextUtils.isEmpty(
                fieldModel.extra) || Boolean.parseBoolean(fieldModel.extra)));
        // The stored value must be a Relation instance or null; any other type fails this cast.
        Relation relation = (Relation) mFormFragment.valueForIdentifier(fieldModel.mFieldName);
        fieldView.setAddTaskViewVisible();
        fieldView.setRelationInfo(relation);

        // On selection the relation object is saved first and then shown, so the row and the
        // stored value stay in step.
        fieldView.setOnSaveTaskRelationListener(new FormTaskRelationFieldView.OnSelectTaskRelationListener() {
            @Override
            public void onSelectTaskRelation(Relation relationTo) {
                saveValueForView(relationTo, holderView);
                fieldView.setRelationInfo(relationTo);
            }
        });
    }

    @Override
    public void setupHolderViewForIdentifier(BaseFormFieldView holderView, String identifier) {
        super.setupHolderViewForIdentifier(holderView, identifier);
        // Relation rows show no disclosure indicator.
        holderView.setupDisclosureIndicatorHidden(true);
    }
}
