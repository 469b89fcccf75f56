/*
 * Single-choice field displayed as text, with options from the model's radio list and an item id
 * string as its value. setupTxtView resolves the stored or default value to an option, puts the id
 * and the option list on the view, and shows the title. A click reads that list back from the
 * view. Fewer than ten options open a wheel picker; ten or more open a search screen, but only
 * when the host activity is a FormResultCallActivity. Either path reports the chosen id to the
 * form, saves it on the view and shows the title.
 */
package com.dalrinor.form.view.field;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.dalrinor.core.utils.KeyboardUtils;
import com.dalrinor.form.controller.activity.FormRadioSearchActivity;
import com.dalrinor.form.controller.activity.FormResultCallActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.interfaces.ActivityResultListener;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.model.FormRadioFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.itemView.FormRadioFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.ToastUtils;
import com.telnozo.view.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * radio 是使用 textView 来进行显示
 */
public class FormRadioField extends FormTxtField {
    public FormRadioField(FormFragment ff) {
        super(ff);
    }

    public static Class fieldViewClass() {
        return FormRadioFieldView.class;
    }

    /**
     * The value is turned into text and split on commas, and titles are joined in the order of the
     * radio list. For example, value "3,5" gives the titles of items 3 and 5 separated by a comma.
     * A null value becomes "null", matches nothing and gives an empty string.
     */
    public static String previewValueForModelAndValues(FormFieldModel model, HashMap values) {
        Object itemIds = values.get(model.mFieldName);
        String itemId = itemIds + "";
        List<String> ids = Arrays.asList(itemId.split(","));
        StringBuilder text = new StringBuilder();
        for (FormRadioFieldModel radioFieldModel : model.mRadios) {
            if (ids.contains(radioFieldModel.mItemId)) {
                if (text.length() != 0)
                    text.append(",");
                text.append(radioFieldModel.mTitle);
            }
        }
        return text.toString();
    }

    @Override
    public void holderViewOnClickDidComplete(BaseFormFieldView viewHolder, FormOnClickCompleteInterface completeInterface) {
        KeyboardUtils.hideSoftInput(mFormFragment.getActivity());
        final FormRadioFieldView fieldView = (FormRadioFieldView) viewHolder;
        final List<FormRadioFieldModel> items = fieldView.radioItems;
        List<String> itemStrings = new ArrayList<>();
        // A view without an option list only gets a "no options" toast; no picker opens.
        if (items == null) {
            ToastUtils.showToast("无选项！");
            return;
        }

        // 如果数目小于10，就使用 Picker的方式来实现，否则就使用 新的 search activity 来实现
        if (items.size() < 10) {
            // picker
            int currentIndex = 0;
            // The picker starts on the currently chosen option, or on index 0 when none is chosen
            // or none matches. For example, ids "a", "b", "c" with itemId "b" give index 1.
            for (int i = 0; i < items.size(); i++) {
                if (!TextUtils.isEmpty(fieldView.itemId) && items.get(i).mItemId.equals(fieldView.itemId)) {
                    currentIndex = i;
                }
                itemStrings.add(items.get(i).mTitle);
            }
            itemStrings.toArray(new String[itemStrings.size()]);
            final OptionsPickerView pickerView = new OptionsPickerView(mFormFragment.getActivity());
            pickerView.setPicker(itemStrings, null, null, true);
            pickerView.setCyclic(false, false, false);
            pickerView.setSelectOptions(currentIndex, 0, 0);
            pickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int option3) {
                    pickerView.setSelectOptions(options1, 0, 0);
                    FormRadioFieldModel selectModel = items.get(options1);
                    // The form is told first, then the view's itemId is updated so the next
                    // opening preselects this option, then the text changes.
                    completeInterface.formOnClickComplete(selectModel.mItemId);
                    fieldView.itemId = selectModel.mItemId;
                    setRadioTextView(fieldView, selectModel);
                }
            });
            pickerView.show();
        } else {
            // search activity
            FragmentActivity activity = mFormFragment.getActivity();
            // The search result comes back through FormResultCallActivity's listener registry
            // under request code 1001. With any other host activity this branch does nothing.
            if (activity instanceof FormResultCallActivity) {
                Intent intent = new Intent(activity, FormRadioSearchActivity.class);
                intent.putExtra("origin_list", (ArrayList<FormRadioFieldModel>) items);
                if (!TextUtils.isEmpty(fieldView.itemId)) {
                    // itemId must be numeric text here, because Integer.valueOf throws
                    // NumberFormatException otherwise. Ids set by setupTxtView always come from a
                    // Long.
                    intent.putExtra("selected_id", Integer.valueOf(fieldView.itemId));
                }
                activity.startActivityForResult(intent, 1001);
                ((FormResultCallActivity) activity).addResultForCode(1001, -1, new ActivityResultListener() {
                    @Override
                    public void activityResult(Intent data) {
                        FormRadioFieldModel selectModel = (FormRadioFieldModel) data.getSerializableExtra("result_model");
                        completeInterface.formOnClickComplete(selectModel.mItemId);
                        fieldView.itemId = selectModel.mItemId;
                        setRadioTextView(fieldView, selectModel);
                    }
                });
            }
        }
    }

    /**
     * A null option or title leaves the current text in place, so an unmatched value does not
     * blank the view.
     */
    protected void setRadioTextView(FormRadioFieldView fieldView, FormRadioFieldModel selectModel) {
        if(selectModel!=null&&selectModel.mTitle!=null) fieldView.mText.setText(selectModel.mTitle);
    }

    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView viewHolder, FormFieldModel model) {
        super.setupHolderViewForFieldModel(viewHolder, model);
    }


    /**
     * The form's stored value takes priority. Only when it is null is the model default used. A
     * non-empty default is also registered with the form, which assumes the default is a String.
     */
    @Override
    protected void setupTxtView(BaseFormFieldView viewHolder, FormFieldModel model) {
        FormFragment formFragment = viewHolder.fetchFormFragment();
        Object defaultVal = formFragment.valueForIdentifier(model.mFieldName);
        if (defaultVal == null ) {
            defaultVal = model.mDefaultValue;
            if (defaultVal != null && !TextUtils.isEmpty((String) defaultVal))
                formFragment.addDefaultValue(model.mFieldName, defaultVal);
        }
        List<FormRadioFieldModel>  items  = model.mRadios;
        String itemId = null;
        // The value is converted to Long and back to text before matching, so only values
        // FormUtils can read as a Long can select an option.
        Long itemLongValue = FormUtils.typeObjectToLong(defaultVal);
        FormRadioFieldModel radioItem = null;
        FormRadioFieldView fieldView = (FormRadioFieldView) viewHolder;
        if (itemLongValue != null) {
            itemId = itemLongValue.toString();
            if (items != null)
                for (FormRadioFieldModel item : items) {
                    if (item.mItemId.equals(itemId)) {
                        radioItem = item;
                        break;
                    }
                }
        }
        setRadioTextView (fieldView,radioItem);
        // itemId is stored even when no option matched, and the click handler uses it to
        // preselect. The option list stored here is the one the click handler reads.
        fieldView.itemId = itemId;
        fieldView.radioItems = items;
    }
}
