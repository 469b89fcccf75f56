/*
 * Form field for a user's head image. A tap hands image selection to the hosting
 * UserInfoEditActivity. Binding reads the UserImageBean that the form stores under this field's
 * name: a bean without a file shows the avatar for its id, and a bean with a file shows that local
 * file instead.
 */
package com.dalrinor.more.form.field;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.more.Bean.UserImageBean;
import com.dalrinor.more.activity.UserInfoEditActivity;
import com.dalrinor.more.form.itemview.FormUserImageFieldView;
import com.dalrinor.more.util.MoreUtils;

import java.io.File;

public class FormUserImageField extends FormBaseField {

    String imgPath;

    FormFragment formFragment;

    public FormUserImageField(FormFragment formFragment) {
        super(formFragment);

    }

    public static Class fieldViewClass() {
        return FormUserImageFieldView.class;
    }

    @Override
    public void holderViewOnClickDidComplete(BaseFormFieldView view, FormOnClickCompleteInterface onClickCompleteInterface) {
        super.holderViewOnClickDidComplete(view, onClickCompleteInterface);
        // The cast assumes the form fragment is hosted by UserInfoEditActivity, so any other host
        // throws ClassCastException. The completion callback is passed on so the activity can
        // finish the click.
        UserInfoEditActivity activity = (UserInfoEditActivity) view.fetchFormFragment().getActivity();
        activity.selectUserImage(onClickCompleteInterface);
    }


    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView baseView, FormFieldModel fieldModel) {
        super.setupHolderViewForFieldModel(baseView, fieldModel);

        // Null while the form holds no value for this field, which leaves the view exactly as the
        // base setup made it.
        UserImageBean imageBean = (UserImageBean) baseView.fetchFormFragment().valueForIdentifier(fieldModel.mFieldName);

        if (imageBean != null) {
            FormUserImageFieldView view = (FormUserImageFieldView) baseView;

            File file = imageBean.getFile();

            if (file == null) {
                // uid is only set in this branch, so a view that shows a picked file keeps
                // whatever uid it had before.
                view.uid = imageBean.getId();
                MoreUtils.displayHeadImage(view.userIconImageView, imageBean.getId());
            } else {
                view.userIconImageView.setImageResource("file://" + (file.getPath()));
            }
        }
    }

}
