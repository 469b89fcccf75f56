/*
 * Binds a form field model to an editable text row. Setup fills the edit text from the fragment's
 * stored value, or from the model default. It then installs a text watcher that writes edits back
 * through saveValueForView, and adds long-press copying and a height-change reload. The last
 * watcher created for each field name is kept in mWatcherMap. On the next setup for that name it
 * is removed from the edit text before the text is reset, so the reset does not run it. Validation
 * and preview read the values map, and mMaxLength limits both typing and validation.
 */
package com.dalrinor.form.view.field;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.KeyboardUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.FormEditTextFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class FormEditTextField extends FormBaseField {
    /**
     * Maps each field name to the last TextWatcher made for it; created on first use in
     * setupEditView.
     */
    private Map<String,TextWatcher> mWatcherMap;
    public FormEditTextField(FormFragment formFragment) {
        super(formFragment);
    }

    public static Class fieldViewClass() {return FormEditTextFieldView.class;}

    public static Object defaultValue() {return null;}

    @Override
    public void setupHolderViewForFieldModel(final BaseFormFieldView viewHolder, final FormFieldModel model) {
        // Base setup runs first, then the edit text and the long-press copy are configured on the
        // same holder.
        super.setupHolderViewForFieldModel(viewHolder, model);
        setupEditView(viewHolder, model);
        addLongClickCopy(viewHolder, model);
    }

    protected void addLongClickCopy(BaseFormFieldView holderView, final FormFieldModel model) {
        final FormEditTextFieldView viewHolder = (FormEditTextFieldView) holderView;
        // Long-pressing the row puts "title:text" on the clipboard, e.g. title Name and text Ann
        // gives "Name:Ann", then shows a toast.
        viewHolder.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cmb = (ClipboardManager) v.getContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(model.mTitle + ":" + viewHolder.mEditText.getText().toString());
                ToastUtils.showToast("复制成功！");
                // Returning false leaves the long-click unconsumed.
                return false;
            }
        });
    }

    @Override
    public void setupHolderViewForIdentifier(BaseFormFieldView viewHolder, String identifier) {
        super.setupHolderViewForIdentifier(viewHolder, identifier);
        // After base setup, edit rows hide the disclosure indicator.
        viewHolder.setupDisclosureIndicatorHidden(true);
    }

    protected void setupEditView(final BaseFormFieldView viewHolder, final FormFieldModel model) {
        if (mWatcherMap == null)
            mWatcherMap = new HashMap<>();
        // Null when the fragment holds no value for this field name.
        String value_str = getValueStringForName(model.mFieldName);
        final FormEditTextFieldView fViewHolder = (FormEditTextFieldView) viewHolder;
        // The placeholder is shown only on an editable holder; otherwise the hint is empty.
        fViewHolder.mEditText.setHint(fViewHolder.mEditable ? model.mPlaceholder : "");
        // The default applies only when no value is stored; a stored empty string is non-null and
        // is kept.
        if (value_str == null && !TextUtils.isEmpty(model.mDefaultValue)) {
            value_str = model.mDefaultValue;
        }
        TextWatcher oldWatcher = mWatcherMap.get(model.mFieldName);
        if (oldWatcher != null)
            fViewHolder.mEditText.removeTextChangedListener(oldWatcher);
        if (value_str != null) {
            // Text is set only when it differs, so unchanged text keeps its cursor; a new value
            // puts the cursor at its end, e.g. "abc" selects index 3.
            if (!fViewHolder.mEditText.getText().toString().equals(value_str)) {
                fViewHolder.mEditText.setText(value_str);
                fViewHolder.mEditText.setSelection(value_str.length());
            }
        } else {
            // With no value, any text left in the view is cleared.
            fViewHolder.mEditText.setText(null);
        }
        fViewHolder.mEditText.setEnabled(viewHolder.mActionEditable);
        // Read-only models switch the edit text to multi-line.
        if (model.mIsReadOnly) {
            fViewHolder.mEditText.setSingleLine(false);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                textValueDidChange(s, viewHolder, model);
            }
        };
        // Kept under the field name so the next setup for that name can remove it first.
        fViewHolder.setTextWatcher(watcher);
        mWatcherMap.put(model.mFieldName, watcher);

        // When the edit text reports a height change, the fragment recomputes its content height;
        // errors go to the shared error notifier.
        fViewHolder.mEditText.mHeightDidChangeListener = new DMListener<Integer>() {
            @Override
            public void onFinish(Integer integer) {
                mFormFragment.reloadContentHeight();
            }

            @Override
            public void onError(String s) {
                DatabaseCallbackUtils.notifyError(this, s);
            }
        };
    }

    @Override
    public void holderViewOnClickDidComplete(BaseFormFieldView viewHolder, final FormOnClickCompleteInterface fInterface) {
        FormEditTextFieldView fViewHolder = (FormEditTextFieldView) viewHolder;
        // A completed tap shows the soft keyboard for this row's edit text.
        KeyboardUtils.showSoftInput(mFormFragment.mContent, fViewHolder.mEditText);
    }

    protected void textValueDidChange(Editable s, BaseFormFieldView viewHolder, FormFieldModel model) {
        FormFragment fragment = viewHolder.fetchFormFragment();
        if (s != null) {
            // Truncates in place: with max 5 and "abcdefg", characters from index 5 on are
            // deleted, leaving "abcde". Editing the Editable runs afterTextChanged again with the
            // shorter text.
            if (model.mMaxLength > 0) {
                int length = s.toString().length();
                if (length > model.mMaxLength) {
                    s.delete(model.mMaxLength, s.length());
                }
            }
            // Saves only while the holder is still bound to this model's field name.
            if (viewHolder.mIdentifier.equals(model.mFieldName)) {
                // Non-empty text is saved. Empty text is saved only when a non-null stored value
                // differs, so clearing an already empty field stores nothing.
                if (s.toString().length() > 0) {
                    saveValueForView(s.toString(), viewHolder);
                } else {
                    Object obj = fragment.valueForIdentifier(model.mFieldName);
                    if (obj != null && !obj.equals(s.toString()))
                        saveValueForView(s.toString(), viewHolder);
                }
            }
        }
    }

    protected String getValueStringForName(String name) {
        return mFormFragment.valueForIdentifier(name) != null ? mFormFragment.valueForIdentifier(name).toString() : null;
    }

    @Override
    public String checkErrorModelForValues(FormFieldModel model, Map<String, Object> values) {
        // A string value longer than a positive mMaxLength gets a length message, e.g. 12
        // characters with a max of 10. Every other case goes to the base check.
        if (model.mMaxLength > 0) {
            Object obj = values.get(model.mFieldName);
            if (obj instanceof String) {
                String dataStr = (String) obj;
                if (!TextUtils.isEmpty(dataStr)) {
                    if (dataStr.length() > model.mMaxLength) {
                        return "字符长度不能超过" + model.mMaxLength + "个";
                    }
                }
            }
        }
        return super.checkErrorModelForValues(model, values);
    }

    /**
     * The preview is the stored string itself, or an empty string when the value is missing or not
     * a string.
     */
    public static String previewValueForModelAndValues(FormFieldModel model, HashMap values) {
        Object obj = values.get(model.mFieldName);
        if (obj != null && obj instanceof String) {
            return (String)obj;
        }
        return "";
    }
}
