/*
 * Star rating field that shows the stored or default rating and writes every change back through
 * saveValueForView. getValueFloat turns a String, Double or Float value into a float. The preview
 * shows that value as a whole-number score.
 */
package com.dalrinor.form.view.field;

import android.widget.RatingBar;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.FormRatingBarFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;

import java.util.HashMap;

public class FormRatingBarField extends FormBaseField {

    public FormRatingBarField(FormFragment ff) {
        super(ff);
    }

    public static Class fieldViewClass() {
        return FormRatingBarFieldView.class;
    }

    /**
     * An empty or null string gives 0, a Double goes through its text form, and any other type is
     * cast to Float.
     */
    private static Float getValueFloat(Object ratingValue) {

        float value = 0;
        if (ratingValue instanceof String) {
            String valueString = (String) ratingValue;
            if (valueString != null && valueString.length() > 0)
                value = Float.valueOf(valueString);
        } else if (ratingValue instanceof Double) {
            value = Float.parseFloat(ratingValue.toString());
        } else {
            value = (Float) ratingValue;
        }
        return value;
    }

    public static String previewValueForModelAndValues(FormFieldModel model, HashMap values) {

        Object ratingValue = values.get(model.mFieldName);
        String displayStr = "";
        if (ratingValue != null) {
            float value = getValueFloat(ratingValue);
            // The int cast truncates, so a rating of 3.5 is previewed as "3分".
            displayStr = (int)value + "分";
        }
        return displayStr;
    }

    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView viewHolder, FormFieldModel model) {
        super.setupHolderViewForFieldModel(viewHolder, model);

        final FormRatingBarFieldView fieldView = (FormRatingBarFieldView) viewHolder;
        fieldView.mStarHints = model.mStaringComment;
        fieldView.setupAllowHalf(model.mAllowHalfStar);

        // The stored value takes priority. Otherwise a non-null model default is registered with
        // the form so it is submitted even if the user never touches the bar.
        Object ratingValue = mFormFragment.valueForIdentifier(model.mFieldName);
        if (ratingValue == null) {
            ratingValue = model.mDefaultValue;
            if (ratingValue != null) {
                mFormFragment.addDefaultValue(model.mFieldName, ratingValue);
            }
        }
        if (ratingValue != null) {
            float value = getValueFloat(ratingValue);
            fieldView.setupViewTextForValue(value);
        } else {
            fieldView.setupViewTextDefaultValue();
        }
        // fromUser is ignored, so any rating change, including one set from code, updates the text
        // and saves the value.
        fieldView.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                fieldView.setupViewTextForValue(rating);
                saveValueForView(rating, viewHolder);
            }
        });

        // In non-editable forms the bar becomes an indicator that shows the rating but does not
        // accept touch changes.
        fieldView.ratingBar.setIsIndicator(!viewHolder.mActionEditable);
    }

    @Override
    public void setupHolderViewForIdentifier(BaseFormFieldView viewHolder, String identifier) {
        super.setupHolderViewForIdentifier(viewHolder, identifier);
        // The rating is edited on the bar itself, so the disclosure indicator is hidden for every
        // identifier.
        viewHolder.setupDisclosureIndicatorHidden(true);
    }
}
