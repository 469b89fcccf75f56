/*
 * Holds a list of strings in one form field. A stored string is split into a list with
 * CommonUtils.splitToList for the view, and joined back with joinList for the network after empty
 * entries are dropped. On setup, the list goes to FormBaseMultiFieldView with a callback. That
 * callback saves each new list and removes fragment error entries keyed "identifier_item" for
 * items no longer present.
 */
package com.dalrinor.form.view.field;

import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.FormBaseMultiFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FormMultiField extends FormBaseField {
  public FormMultiField(FormFragment fragment) {
    super(fragment);
  }

  /**
   * Returns a new list in the same order without the entries StringUtils.isEmpty reports as empty;
   * the input list is not changed.
   */
  protected static List<String> effectiveValueList(List<String> value) {
    List<String> valueList = new ArrayList<>();
    for (int i = 0; i < value.size(); i++) {
      if (!StringUtils.isEmpty(value.get(i))) {
        valueList.add(value.get(i));
      }
    }
    return valueList;
  }

  public static Object formEffectiveValue(Object value) {
    if (value instanceof String) {
      return CommonUtils.splitToList(((String) value));
    } else {
      return value;
    }
  }

  public static Object netEffectiveValue(Object value) {
    // Only ArrayList instances are joined; strings and other types pass through unchanged.
    if (value instanceof ArrayList) {
      List<String> list = (List<String>) value;
      return CommonUtils.joinList(effectiveValueList(list));
    }
    return value;
  }

  protected Object getFormValue(Object value) {
    return formEffectiveValue(value);
  }

  /**
   * Error keys take the form identifier + "_" + item. With identifier "cc" and list ["a"], "cc_a"
   * is kept and "cc_b" is removed. The key set is copied so removals from the fragment's map don't
   * disturb the loop.
   */
  private void removeInvalidError(String identify, List<String> list) {
    Set<String> validMultiKeys = mFormFragment.getErrorValues().keySet();
    Set<String> rightMuliKeys = new HashSet<>(validMultiKeys);
    List<String> invalidMultiKeys = new ArrayList<>();
    for (String item : list) {
      String errorKey = identify + "_" + item;
      rightMuliKeys.remove(errorKey);
    }

    for (String itemKey : rightMuliKeys) {
      if (itemKey.startsWith(identify + "_")) {
        mFormFragment.getErrorValues().remove(itemKey);
      }
    }
  }

  protected void setupErrorStringForView(BaseFormFieldView viewHolder, String identifier,
      int count) {
    FormBaseMultiFieldView fbf = (FormBaseMultiFieldView) viewHolder;
    fbf.setErrorStrings(
        FormUtils.configErrorListToString(mFormFragment.fetchErrorWithIdentifier(identifier)),
        count);
  }

  @Override
  public void setupHolderViewForFieldModel(final BaseFormFieldView viewHolder, FormFieldModel model) {
    super.setupHolderViewForFieldModel(viewHolder, model);
    List<String> value = new ArrayList<>();
    Object object = mFormFragment.valueForIdentifier(model.mFieldName);
    if (object != null) {
      value = (List<String>) getFormValue(object);
    }
    FormBaseMultiFieldView fbf = (FormBaseMultiFieldView) viewHolder;
    if(viewHolder.mActionEditable){
      // On an editable row limited to one item, only the first item is kept, and the trimmed list
      // is saved at once.
      if(model.mMaxCount == 1 && value !=null && value.size()>1){
        String newValue = value.get(0);
        value.clear();
        value.add(newValue);

        saveValueForView(value, viewHolder);
      }


    }

    // The callback receives the view's new list, saves it, and then prunes errors for items that
    // were removed.
    fbf.setupItem(model.mMaxCount, model.mPlaceholder, value, now -> {
      saveValueForView(now, viewHolder);
      removeInvalidError(viewHolder.mIdentifier, now);
    });
    setupErrorStringForView(viewHolder);
  }

  @Override
  public void setupHolderViewForIdentifier(BaseFormFieldView viewHolder, String identifier) {
    super.setupHolderViewForIdentifier(viewHolder, identifier);
    // A multi-value row has no disclosure arrow.
    viewHolder.setupDisclosureIndicatorHidden(true);
  }
}
