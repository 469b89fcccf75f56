/*
 * Address field used for a geographic position. When there is no default data, editable views show
 * a prompt to choose a location. Every view hides the address block and shows the no_check image
 * centered. After the base setup it also turns on trimming for the view.
 */
package com.dalrinor.form.view.field;

import android.view.View;
import android.widget.ImageView;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.itemView.FormAddressFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;

public class FormPositionField extends FormAddressField {

    public FormPositionField(FormFragment ff) {
        super(ff);
    }

    @Override
    protected void fetchDefaultData(FormAddressFieldView fieldView, String type) {
        if (fieldView.mActionEditable) {
            fieldView.mTvNoAddressTip.setText("请选择地理位置");
            fieldView.mTvNoAddressTip.setVisibility(View.VISIBLE);
        }
        fieldView.mImageView.setImageResource(R.drawable.no_check);
        fieldView.mAddressLayout.setVisibility(View.GONE);
        fieldView.mImageView.setScaleType(ImageView.ScaleType.CENTER);
    }

    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView viewHolder, FormFieldModel model) {
        super.setupHolderViewForFieldModel(viewHolder, model);
        FormAddressFieldView fieldView = (FormAddressFieldView) viewHolder;
        // Assigned after the superclass setup so this value is the one the view keeps.
        fieldView.mIsTrim = true;
    }
}
