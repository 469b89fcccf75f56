/*
 * Binds a field that holds a roster member id. The stored value is converted to a Long with
 * FormUtils.typeObjectToLong and shown through FormSimpleMemberSelectFieldView. The view's add
 * button opens RosterActivity to pick a member. A pick sets the view's user id, saves the entity
 * id under the field name and reloads the whole form view. previewValueForModelAndValues turns the
 * same stored id into a display name for previews.
 */
package com.dalrinor.form.view.field;

import android.view.View;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.FormSimpleMemberSelectFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.hr.controller.activity.RosterActivity;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.database.entity.DBRosterEntity;

import java.util.HashMap;

public class FormRosterMemberSelectField extends FormBaseField {

    public FormRosterMemberSelectField(FormFragment fragment) {
        super(fragment);
    }

    public static Class fieldViewClass() {
        return FormSimpleMemberSelectFieldView.class;
    }

    /**
     * Returns the member name from HRDataManager. It returns an empty string when the value does
     * not convert to an id or no name is found for that id.
     */
    public static String previewValueForModelAndValues(FormFieldModel model, HashMap values) {
        Object obj = values.get(model.mFieldName);
        Long id = FormUtils.typeObjectToLong(obj);
        String label = "";
        if (id != null) {
            String userInfo = HRDataManager.getInstance().getRosterMemberName(id);

            if (userInfo != null) {
                label = userInfo;
            }
        }
        return label;
    }

    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView viewHolder, FormFieldModel model) {
        viewHolder.setupDisclosureIndicatorHidden(true);
        super.setupHolderViewForFieldModel(viewHolder, model);
        final FormSimpleMemberSelectFieldView fieldView = (FormSimpleMemberSelectFieldView) viewHolder;
        final FormFragment formFragment = viewHolder.fetchFormFragment();

        fieldView.setAddClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RosterActivity.start(mFormFragment.mContent,true,new RosterActivity.OnSelectRosterMemberResultListener() {
                    @Override
                    public void onSelectResult(DBRosterEntity dbRosterEntity) {
                        fieldView.setUserId(dbRosterEntity.getId());
                        formFragment.saveValueForIdentifier(dbRosterEntity.getId(), model.mFieldName);
                        formFragment.reloadFormView();
                    }
                });
            }
        });

        fieldView.setUserId(FormUtils.typeObjectToLong(formFragment.valueForIdentifier(model.mFieldName)));

        // Hides the add button on non-editable rows, so read-only rows only display the stored
        // member.
        fieldView.setAddButtonHidden(!fieldView.mActionEditable);
    }

}
