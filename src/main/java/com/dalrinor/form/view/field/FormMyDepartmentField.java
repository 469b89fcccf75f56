/*
 * A department field limited to the current user's own departments. Editable holders load those
 * departments asynchronously into a field that the click handler shares. The disclosure indicator
 * is shown only when the user has more than one department. Clicks are ignored until the list
 * holds at least two entries. defaultValue takes the id of the user's first department, and
 * setupOptions asks the picker to check the user's own department.
 */
package com.dalrinor.form.view.field;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.model.database.entity.DBDepartment;

import java.util.List;

public class FormMyDepartmentField extends FormMemberDepartmentField {
    /**
     * Set by the async callback, so it stays null until the first result arrives. It is shared by
     * every holder this instance binds.
     */
    private List<DBDepartment> listDepartment;

    public FormMyDepartmentField(FormFragment mFormFragment) {
        super(mFormFragment);
    }

    @Override
    public void holderViewOnClickDidComplete(BaseFormFieldView holderView, FormBaseField.FormOnClickCompleteInterface formOnClickCompleteInterface) {

        // With a null list or a single department there is nothing to choose, so the click is
        // dropped and the base handling is skipped.
        if (listDepartment == null || listDepartment.size() <= 1) {
            return;
        }
        super.holderViewOnClickDidComplete(holderView, formOnClickCompleteInterface);
    }

    @Override
    public void setupHolderViewForFieldModel(final BaseFormFieldView viewHolder, final FormFieldModel model) {
        super.setupHolderViewForFieldModel(viewHolder, model);
        // Read-only holders skip the fetch, so listDepartment keeps whatever it last held.
        if (viewHolder.mEditable == false) {
            return;
        }
        UserManager.getInstance().getUserDataManager().getMyDepartment(new DMListener<List<DBDepartment>>() {
            @Override
            public void onFinish(List<DBDepartment> resultObject) {
                String viewTag = (String) viewHolder.getTag();
                // Holders can be rebound, so a result is applied only if the view's tag still
                // names this field.
                if (viewTag.equals(model.mFieldName)) {
                    listDepartment = resultObject;
                    // An empty result leaves the indicator as the base setup left it.
                    if (resultObject.size() > 0) {
                        if (resultObject.size() == 1) {
                            viewHolder.setupDisclosureIndicatorHidden(true);
                        } else {
                            viewHolder.setupDisclosureIndicatorHidden(false);
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                DatabaseCallbackUtils.notifyError(this,error);
            }
        });
    }

    public static Object defaultValue() {
        long uid = UserManager.getInstance().getUserId();
        List<DBDepartment> listDepartment = UserManager.getInstance().getUserDataManager().getUserDepartmentWithUid(uid);
        if (listDepartment != null && listDepartment.size() > 0) {
            // The first entry is used, in the order the user data manager returns.
            DBDepartment dbDepartment = listDepartment.get(0);
            return dbDepartment.getId();
        }
        // Null when the user has no department.
        return null;
    }

    @Override
    protected UserOptions setupOptions() {
        UserOptions options = super.setupOptions();
        options.setIsCheckSelfDept(true);
        return options;
    }
}
