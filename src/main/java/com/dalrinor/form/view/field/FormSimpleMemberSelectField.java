/*
 * Adds a single-member picker to the head row. Tapping add opens the user chooser, pre-selecting
 * the current member. The chosen id is then looked up asynchronously, and on success the row shows
 * the member, saves the id as a string and notifies the fragment if it implements
 * FormFieldDataChangeNotifyListener. The chooser is always told the pick is complete, even before
 * the lookup finishes.
 */
package com.dalrinor.form.view.field;

import android.content.Context;
import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.interfaces.FormFieldDataChangeNotifyListener;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.itemView.FormSimpleHeadFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * contain 'FormSimpleHeadFieldView'
 */

public class FormSimpleMemberSelectField extends FormSimpleHeadField {

    public FormSimpleMemberSelectField(FormFragment fragment) {
        super(fragment);
    }

    @Override
    public void setupHolderViewForFieldModel(final BaseFormFieldView holderView,
                                             final FormFieldModel fieldModel) {
        super.setupHolderViewForFieldModel(holderView, fieldModel);
        final FormSimpleHeadFieldView fieldView = (FormSimpleHeadFieldView) holderView;
        // Attached after the parent binding, which has already set up the user id and the button
        // visibility.
        fieldView.setAddClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than bind time, so the pre-selection reflects any
                // change made since the row was bound.
                Long value = FormUtils.typeObjectToLong(mFormFragment.valueForIdentifier(fieldModel.mFieldName));
                UserOptions options = new UserOptions();
                options.setTitle("选择" + fieldModel.mTitle);
                // Users only, no departments, and at most one choice.
                options.setCheckDept(false);
                options.setCheckUser(true);
                options.setSingle(true);
                // With no current value, the chooser opens with nothing pre-selected.
                if (value != null) {
                    UserItem item = UserItem.createContact(value.toString());
                    List<UserItem> dataList = new ArrayList<>();
                    dataList.add(item);
                    options.setSelecteds(dataList);
                }
                UserManager.getInstance().intentToChecked(mFormFragment.getContext(), options, new UserCheckedListener() {
                    @Override
                    public void onChecked(List<UserItem> users, Context context) {
                        if (users != null) {
                            // Only the first returned user is used, matching single mode. Its
                            // string id is parsed to long before the asynchronous lookup.
                            ApprovalUtils.getUserInfoById(Long.parseLong(users.get(0).getId()), new DMListener<DBUserInfo>() {
                                @Override
                                public void onFinish(DBUserInfo entity) {
                                    if (entity != null) {
                                        ((FormSimpleHeadFieldView) holderView).setUserId(entity.getId());
                                        saveValueForView(entity.getId() + "", holderView);
                                        // The notification is sent only when the fragment's
                                        // runtime class implements the listener interface.
                                        if (FormFieldDataChangeNotifyListener.class.isAssignableFrom(mFormFragment.getClass())){
                                            ((FormFieldDataChangeNotifyListener) mFormFragment)
                                                    .onFieldDataChange(entity.getId(), holderView.mIdentifier);
                                        }
                                    }
                                }

                                @Override
                                public void onError(String msg) {
                                    // Lookup failures are passed to the shared database error
                                    // helper; the row keeps its previous member.
                                    DatabaseCallbackUtils.notifyError(this, msg);
                                }
                            });
                        }
                        // Called on every chooser result, including null, without waiting for the
                        // user lookup above.
                        UserManager.getInstance().checkedComplete();
                    }
                });
            }
        });

        // Sets the add button's visibility again from action-editability after the click listener
        // is attached.
        fieldView.setAddButtonHidden(!holderView.mActionEditable);
    }
}
