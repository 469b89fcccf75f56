/*
 * Binds a percentage slider row: the stored value is read from the form fragment, or the model's
 * default is used when none is stored. That value drives both the slider position and an "N%"
 * label. Dragging only refreshes the display, and the value is saved back to the fragment when the
 * user lets go of the thumb. When the row is not editable, the slider is disabled and its thumb is
 * removed.
 */
package com.dalrinor.form.view.field;

import android.text.TextUtils;
import android.widget.SeekBar;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.FormSeekBarFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;

import java.util.HashMap;

/**
 * contain 'FormSeekBarFieldView'
 */

public class FormSeekBarField extends FormBaseField {

    public FormSeekBarField(FormFragment fragment){
        super(fragment);
    }

    public static Class fieldViewClass(){
        return FormSeekBarFieldView.class;
    }

    /**
     * Turns a raw value into slider progress: null or an empty string gives 0, a non-empty string
     * is parsed with Integer.valueOf (e.g. "42" gives 42), and any other object is cast to
     * Integer.
     */
    private static int getValueInt(Object value){
        int valueInt = 0;
        if (value != null){
            if (value instanceof String){
                String valueStr = (String) value;
                if (!TextUtils.isEmpty(valueStr)){
                    valueInt = Integer.valueOf(valueStr);
                }
            }else {
                valueInt = (Integer) value;
            }
        }
        return valueInt;
    }

    /**
     * Builds list-preview text through FormUtils.typeObjectToLong, e.g. a stored 30 becomes "30%";
     * a missing value or one that does not convert gives "".
     */
    public static String previewValueForModelAndValues(FormFieldModel fieldModel, HashMap values){
        String previewValue = "";
        Object value = values.get(fieldModel.mFieldName);
        if (value != null){
            Long valueL = FormUtils.typeObjectToLong(value);
            if (valueL != null){
                previewValue = valueL + "%";
            }
        }
        return previewValue;
    }

    /**
     * Sets progress and label together so they always match, e.g. "75" gives progress 75 and label
     * "75%".
     */
    private void setupSeekBarTextValue(final FormSeekBarFieldView fieldView, Object value){
        int valueInt = getValueInt(value);
        fieldView.setProgress(valueInt);
        fieldView.setText(valueInt + "%");
    }

    @Override
    public void setupHolderViewForFieldModel(final BaseFormFieldView holderView,
                                             final FormFieldModel fieldModel) {
        super.setupHolderViewForFieldModel(holderView, fieldModel);
        final FormSeekBarFieldView fieldView = (FormSeekBarFieldView) holderView;
        // A stored value is normalised to Long and passed on as a string, so getValueInt takes its
        // string-parsing branch.
        Long valueL = FormUtils.typeObjectToLong(mFormFragment.valueForIdentifier(fieldModel.mFieldName));
        if (valueL != null){
            setupSeekBarTextValue(fieldView, valueL.toString());
        }else {
            // With no stored value the default is displayed, and an empty default shows 0%. The
            // default is registered with the fragment only when it is non-empty.
            setupSeekBarTextValue(fieldView, fieldModel.mDefaultValue);
            if (!TextUtils.isEmpty(fieldModel.mDefaultValue)){
                mFormFragment.addDefaultValue(fieldModel.mFieldName, fieldModel.mDefaultValue);
            }
        }

        fieldView.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for every progress step, including programmatic setProgress calls, and only
                // refreshes the display; nothing is saved here.
                setupSeekBarTextValue(fieldView, progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saves once, when the drag ends, using the final progress as a string.
                saveValueForView(seekBar.getProgress() + "", holderView);
            }
        });
        // Editability decides both whether the slider accepts input and whether a thumb is drawn
        // at all.
        fieldView.seekBar.setEnabled(holderView.mActionEditable);
        if (holderView.mActionEditable){
            fieldView.seekBar.setThumb(mFormFragment.getResources().getDrawable(R.drawable.progress_bar));
        }else {
            fieldView.seekBar.setThumb(null);
        }
    }

    @Override
    public void setupHolderViewForIdentifier(BaseFormFieldView holderView, String identifier) {
        super.setupHolderViewForIdentifier(holderView, identifier);
        // Slider rows show no disclosure indicator, whatever the base setup chose.
        holderView.setupDisclosureIndicatorHidden(true);
    }
}
