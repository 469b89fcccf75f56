/*
 * Radio form field for task priority. When the field model has no options, it fills in a fixed
 * list of four before the parent radio field builds the view. An option's label is drawn as a
 * coloured pill when its setting map has is_display equal to 1 and a string color: it gets a
 * tinted rounded background and white text. The option text also gets horizontal padding of twice
 * five dp.
 */
package com.dalrinor.workspace.task2.view.field;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.model.FormRadioFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.field.FormRadioField;
import com.dalrinor.form.view.itemView.FormRadioFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 优先级
 */
public class FormPriorityField extends FormRadioField {

    public FormPriorityField(FormFragment formFragment) {
        super(formFragment);
    }

    /**
     * Pairs idArray and titleArray by index, so both arrays must keep the same length and order;
     * for example, the first id gets the first title.
     */
    private List<FormRadioFieldModel> createRadioItems(){
        List<FormRadioFieldModel> radioItems = new ArrayList<>();
        String []idArray = {"503","502","501","500"};
        int i = 0;
        String []titleArray = {"优先级高","优先级中","优先级低","优先级无"};
        for (String idStr : idArray){
            FormRadioFieldModel model = new FormRadioFieldModel();
            model.mItemId = idStr;
            model.mTitle = titleArray[i];
            radioItems.add(model);
            i++;
        }
        return radioItems;
    }

    @Override
    protected void setRadioTextView(FormRadioFieldView itemView ,FormRadioFieldModel model){
        super.setRadioTextView(itemView, model);
        // A missing or empty title hides the label, and no other styling is applied.
        if (model != null && model.mTitle != null && model.mTitle.length() > 0 ){
            itemView.mText.setVisibility(View.VISIBLE);
            Map<String,Object> Setting = model.mSetting;
            if (null != Setting){
                Object disPlay = Setting.get("is_display"); //是否显示背景颜色
                // Any is_display value other than 1 takes the else branch. That branch removes the
                // background and restores dark text, so a reused view does not keep a pill from an
                // earlier option.
                if (disPlay != null && FormUtils.typeObjectToLong(disPlay) == 1){
                    Object color = Setting.get("color");
                    if (null != color && color instanceof String){
                        // The wrapped drawable is the one set as background and then tinted.
                        // Color.parseColor accepts forms such as #RRGGBB and throws
                        // IllegalArgumentException for text it cannot parse.
                        Drawable drawable  =   DrawableCompat.wrap(itemView.mContext.getResources().getDrawable(R.drawable.shape_radius_dark_red));
                        itemView.mText.setBackground(drawable);
                        itemView.mText.setTextColor(itemView.getResources().getColor(R.color.white));
                        DrawableCompat.setTintList(drawable, ColorStateList.valueOf(Color.parseColor((String) color)));
                    }
                }else {
                    itemView.mText.setBackground(null);
                    itemView.mText.setTextColor(itemView.getResources().getColor(R.color.text_dark_color));
                }
            }
        }else {
            itemView.mText.setVisibility(View.GONE);
        }
    }



    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView viewHolder, FormFieldModel model) {

        // Only an absent or empty list is replaced, so options from the form definition take
        // precedence. The default list is stored on the model and reused on later binds.
        if (model.mRadios == null || model.mRadios.size() == 0){
            model.mRadios = createRadioItems();
        }
        super.setupHolderViewForFieldModel(viewHolder, model);
    }

    @Override
    protected void setupTxtView(BaseFormFieldView viewHolder, FormFieldModel model) {
        super.setupTxtView(viewHolder, model);
        // dp2px converts 5 dp to pixels; at a density of 2.0 that is 10 px, giving 20 px on the
        // left and right. The vertical 5 is passed straight through as pixels.
        int padding = SizeUtils.dp2px(viewHolder.mContext,5.0F);
        ((FormRadioFieldView)viewHolder).mText.setPadding(padding * 2, 5,padding * 2,5);
    }
}
