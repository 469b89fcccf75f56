/*
 * Lets a form field hold one department, stored as its id, while showing the department's name.
 * Tapping the row opens the user picker set up by setupOptions, preselecting the current id. The
 * picked id is looked up asynchronously as a DBDepartment; its name goes into the text view and
 * its id goes back through the completion callback. setupTxtView and previewValueForModelAndValues
 * turn a stored id back into a name, the first through an async lookup and the second through a
 * direct call.
 */
package com.dalrinor.form.view.field;

import android.content.Context;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.FormTxtFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FormMemberDepartmentField extends FormTxtField {
  public FormMemberDepartmentField(FormFragment fragment) {
    super(fragment);
  }

  static public String previewValueForModelAndValues(FormFieldModel model,
      HashMap formValues) {
    Long deptId = FormUtils.typeObjectToLong(formValues.get(model.mFieldName));
    // If no department is found, the preview is an empty string.
    DBDepartment department = UserManager.getInstance().getUserDataManager().getDepartment(deptId);
    return department != null ? department.getDept_name() : "";
  }

  @Override
  public void holderViewOnClickDidComplete(BaseFormFieldView viewHolder,
      FormBaseField.FormOnClickCompleteInterface completeInterface) {
    super.holderViewOnClickDidComplete(viewHolder, completeInterface);
    UserOptions options = setupOptions();
    // The current value is read by the holder's identifier. When it converts to a Long, it is
    // wrapped as a department UserItem so the picker opens with it already selected.
    Object value = mFormFragment.valueForIdentifier(viewHolder.mIdentifier);
    Long deptId = FormUtils.typeObjectToLong(value);
    if (deptId != null) {
      UserItem i = UserItem.createDept(deptId.toString());
      List<UserItem> list = new ArrayList<>();
      list.add(i);
      options.setSelecteds(list);
    }
    UserManager.getInstance()
        .intentToChecked(mFormFragment.getContext(), options, new UserCheckedListener() {
          @Override public void onChecked(List<UserItem> selectedPersons,
              Context fromContext) {
            // Only the first selection is read, which matches the single-choice options from
            // setupOptions.
            if (selectedPersons != null) {
              ApprovalUtils.getDepartmentById(Long.parseLong(selectedPersons.get(0).getId()),
                  new DMListener<DBDepartment>() {
                    @Override public void onFinish(DBDepartment data) {
                      if (data != null) {
                        ((FormTxtFieldView) viewHolder).mText.setText(data.getDept_name());
                        // The completion callback gets the id as text, so the stored value is the
                        // id while the row shows the name.
                        completeInterface.formOnClickComplete(data.getId() + "");
                      }
                    }

                    @Override public void onError(String error) {
                      DatabaseCallbackUtils.notifyError(this, error);
                    }
                  });
            }
            // checkedComplete runs whether or not a selection came back.
            UserManager.getInstance().checkedComplete();
          }
        });
  }

  @Override
  public void setupHolderViewForFieldModel(BaseFormFieldView viewHolder, FormFieldModel model) {
    super.setupHolderViewForFieldModel(viewHolder, model);
  }

  /**
   * Protected so subclasses can change the picker. By default it shows departments only, allows a
   * single choice, and is titled "选择部门".
   */
  protected UserOptions setupOptions() {
    UserOptions options = new UserOptions();
    options.setTitle("选择部门");
    options.setCheckDept(true);
    options.setCheckUser(false);
    options.setSingle(true);
    return options;
  }

  @Override protected void setupTxtView(final BaseFormFieldView viewHolder, final FormFieldModel model) {

    FormFragment fragment = viewHolder.fetchFormFragment();
    Object value = fragment.valueForIdentifier(model.mFieldName);
    final String identifier= model.mFieldName;
    Long deptId = FormUtils.typeObjectToLong(value);
    final FormTxtFieldView formMemberDepartmentFieldView = (FormTxtFieldView) viewHolder;
    // With no stored id, the text view keeps whatever it already shows.
    if (deptId != null) {
      UserManager.getInstance().getUserDataManager().getDepartment(deptId.longValue(),
          new DMListener<DBDepartment>() {
            @Override public void onFinish(DBDepartment data) {
              // The lookup finishes later, so the identifier check skips the update when the
              // recycled holder now shows another field.
              if (data != null && viewHolder.mIdentifier.equals(identifier)) {
                formMemberDepartmentFieldView.mText.setText(data.getDept_name());
              }
            }
            @Override public void onError(String error) {
              DatabaseCallbackUtils.notifyError(this, error);
            }
          });
    }
  }
}
