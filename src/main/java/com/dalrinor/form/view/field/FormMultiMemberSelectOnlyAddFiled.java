/*
 * Variant of the multi-member field in which a pick can only add members. The current members are
 * passed to the picker as disabled instead of preselected. Both hooks append the pick to the
 * existing lists instead of replacing them. The picker title is a fixed string rather than one
 * built from the field title.
 */
package com.dalrinor.form.view.field;

import android.support.annotation.NonNull;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;

import java.util.List;

public class FormMultiMemberSelectOnlyAddFiled extends FormMultiMemberSelectField {
    public FormMultiMemberSelectOnlyAddFiled(FormFragment mFormFragment) {
        super(mFormFragment);
    }

    @NonNull
    protected UserOptions getUserOptions(List<UserItem> userItemList, FormFieldModel model) {
        UserOptions userOptions = new UserOptions();
        userOptions.setCheckGroup(false);
        userOptions.setCanCheckAll(true);
        userOptions.setTitle("选择参与人");
        // Unlike the base class, the current members go to setDisabled, not setSelecteds.
        userOptions.setDisabled(userItemList);
        return userOptions;
    }

    protected void updateUserList(@NonNull List<UserItem> userItemList, @NonNull List<UserItem> checkeds) {
        // This appends without clearing, so earlier members stay in the list.
        userItemList.addAll(checkeds);
    }

    protected void upDateUserIds(@NonNull List<Long> ids, @NonNull List<Long> valueList) {
        valueList.addAll(ids);
    }
}
