/*
 * Shows a field whose value is a list of member ids, and lets the user pick members through the
 * user module's picker. At setup the stored ids are turned into contact items for the view. The
 * add button opens the picker. A confirmed pick updates the shared item list and a copy of the
 * ids, then saves the ids and notifies the fragment. The three protected hooks control how the
 * picker is configured and whether a pick replaces or extends the current members. Height changes
 * reported by the view trigger a content reload on the main thread.
 */
package com.dalrinor.form.view.field;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.interfaces.FormFieldDataChangeNotifyListener;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.FormMultiMemberSelectFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;

import java.util.ArrayList;
import java.util.List;

public class FormMultiMemberSelectField extends FormBaseField {

    public static Class fieldViewClass() {
        return FormMultiMemberSelectFieldView.class;
    }

    public FormMultiMemberSelectField(FormFragment mFormFragment) {
        super(mFormFragment);
    }

    @Override
    public void setupHolderViewForFieldModel(final BaseFormFieldView viewHolder, final FormFieldModel model) {
        super.setupHolderViewForFieldModel(viewHolder, model);
        viewHolder.setupDisclosureIndicatorHidden(true);
        FormFragment formFragment = viewHolder.fetchFormFragment();
        // A missing value becomes an empty list, so the loop and the later copy always have a list
        // to work on. A present value is cast unchecked to List<Long>.
        final List<Long> valueList = formFragment.valueForIdentifier(model.mFieldName)!=null?(List<Long>)formFragment.valueForIdentifier(model.mFieldName):new ArrayList<Long>();
        final List<UserItem> userItemList = new ArrayList<>();
        if(valueList.size()>0){
            for (Long l:valueList) {
                // Each id is wrapped by its decimal string, e.g. 42L becomes a contact item with
                // id "42".
                userItemList.add(UserItem.createContact(String.valueOf(l)));
            }
        }

        final FormMultiMemberSelectFieldView multiView = (FormMultiMemberSelectFieldView) viewHolder;
        multiView.setList(userItemList);
        // The add button is shown only when the view reports the field as editable.
        multiView.setAddButtonHidden(!multiView.mActionEditable);
        multiView.setAddClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The options are built on each click from the current userItemList, so the picker
                // reflects the latest pick rather than the members present at setup.
                UserOptions userOptions = getUserOptions(userItemList, model);
                UserManager.getInstance().intentToChecked(mFormFragment.getContext(), userOptions, new UserCheckedListener() {
                    @Override
                    public void onChecked(List<UserItem> checkeds, Context context) {
                        if (checkeds != null) {
                            // userItemList is shared by the view and this closure, and the hook
                            // changes it in place so both see the new members.
                            updateUserList(userItemList, checkeds);
                            List<Long> userIds = new ArrayList<>();
                            for (int i = 0;i < checkeds.size();i++) {
                                userIds.add(Long.valueOf(checkeds.get(i).getId()));
                            }
                            List<Long> ids = new ArrayList<>();
                            // The ids are copied into a new list, so the list read from the
                            // fragment at setup is never changed by the hook.
                            ids.addAll(valueList);
                            upDateUserIds(userIds, ids);
                            multiView.setList(userItemList);
                            multiView.notifyDataSetChanged();
                            saveValueForView(ids, viewHolder);
                            // The fragment is notified only if its class implements the change
                            // listener interface.
                            if (FormFieldDataChangeNotifyListener.class.isAssignableFrom(mFormFragment.getClass())) {
                                ((FormFieldDataChangeNotifyListener) mFormFragment).onFieldDataChange(ids, viewHolder.mIdentifier);
                            }
                        }
                        // This runs whether or not a list came back, so a null pick still
                        // completes the picker session.
                        UserManager.getInstance().checkedComplete();
                    }
                });
            }
        });
        multiView.mHeightDidChangeListener = new DMListener<Boolean>() {
            @Override
            public void onFinish(Boolean resultObject) {
                reloadMultiMemberHeight();
            }

            @Override
            public void onError(String error) {
                DatabaseCallbackUtils.notifyError(this,error);
            }
        };
    }

    @NonNull
    protected UserOptions getUserOptions(List<UserItem> userItemList,FormFieldModel model) {
        UserOptions userOptions = new UserOptions();
        userOptions.setCheckGroup(false);
        userOptions.setCanCheckAll(true);
        // The title is a fixed prefix followed by the field's own title.
        userOptions.setTitle("选择" + model.mTitle);
        // The current members are passed as preselected, so the picker returns the full desired
        // set.
        userOptions.setSelecteds(userItemList);
        return userOptions;
    }

    protected void updateUserList(@NonNull List<UserItem> userItemList, @NonNull List<UserItem> checkeds) {
        // This replaces the whole list: the pick becomes the complete member list.
        userItemList.clear();
        userItemList.addAll(checkeds);
    }

    protected void upDateUserIds(@NonNull List<Long> ids, @NonNull List<Long> valueList) {
        // The ids are replaced the same way, so the saved value equals the picked ids.
        valueList.clear();
        valueList.addAll(ids);
    }

    private void reloadMultiMemberHeight() {
        // With no activity, nothing is posted and the height is not reloaded.
        if(mFormFragment.getActivity() != null) {
            // Posting to the main looper runs the reload on the UI thread, whatever thread the
            // height callback arrives on.
            Handler handler = new Handler(mFormFragment.getActivity().getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mFormFragment.reloadContentHeight();
                }
            });
        }
    }

}
