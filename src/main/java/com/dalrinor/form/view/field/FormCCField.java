/*
 * Binds the form's carbon-copy recipient field. A horizontal RecyclerView driven by an
 * ApprovalCopyView shows the recipients, an image view opens the user picker to add recipients,
 * and a button clears them. The recipient list is kept in the form fragment under the model's
 * field name. The picker callback and the remove listener write it back with
 * saveValueForIdentifier, and the clear button deletes it with removeValueForIdentifier. The
 * button is enabled only while the list is non-empty, and every path that changes the list also
 * updates the button's enabled state and text color.
 */
package com.dalrinor.form.view.field;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.FormCCFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;
import com.dalrinor.workspace.oa.view.ApprovalCopyView;

import java.util.ArrayList;
import java.util.List;

public class FormCCField extends FormBaseField {


    public FormCCField(final FormFragment formFragment) {
        super(formFragment);
    }


    public static Class fieldViewClass() {
        return FormCCFieldView.class;
    }


    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView holderView, final FormFieldModel model) {
        super.setupHolderViewForFieldModel(holderView, model);
        // The cast requires the holder to be the view type returned by fieldViewClass; any other
        // holder throws ClassCastException.
        final FormCCFieldView formCCFieldView = (FormCCFieldView) holderView;
        formCCFieldView.recyclerView.setLayoutManager(new LinearLayoutManager(mFormFragment.getContext(),LinearLayoutManager.HORIZONTAL,false));
        // A new controller is created on every bind, so the listeners registered below capture
        // this controller and this model; a rebound holder gets fresh ones.
        final ApprovalCopyView flowLayoutController = new ApprovalCopyView(mFormFragment.getContext(), formCCFieldView.recyclerView);
        flowLayoutController.setEditable(true);
        // Starts with an empty list so getCopyInfos can be used even when the fragment holds no
        // saved value for this field.
        flowLayoutController.setCopyInfos(new ArrayList<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo>());

        flowLayoutController.setOnItemRemoveListener(new ApprovalCopyView.OnItemRemoveLister() {
            @Override
            public void onItemRemove() {
                // Removing the last recipient disables the clear button, while removing one of
                // several leaves it enabled. In both cases the remaining list, even when empty, is
                // saved rather than removed.
                if (flowLayoutController.getCopyInfos().size()==0){
                    formCCFieldView.button.setEnabled(false);
                    formCCFieldView.button.setTextColor(Color.parseColor("#bbbbbb"));
                }
                mFormFragment.saveValueForIdentifier(flowLayoutController.getCopyInfos(), model.mFieldName);
            }
        });

        // Unchecked cast: anything saved under this field name must be a list of copy infos, which
        // is what the listeners here store.
        List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> copyInfos = (List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo>) mFormFragment.valueForIdentifier(model.mFieldName);
        // With no saved value the controller keeps the empty list and the button state is not
        // changed here.
        if (null != copyInfos) {
            if (copyInfos.size()>0){
                formCCFieldView.button.setEnabled(true);
                formCCFieldView.button.setTextColor(Color.parseColor("#00A0FF"));
            } else{
                formCCFieldView.button.setEnabled(false);
                formCCFieldView.button.setTextColor(Color.parseColor("#bbbbbb"));
            }
            flowLayoutController.setCopyInfos(copyInfos);
        }

        formCCFieldView.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserOptions options = new UserOptions();
                options.setTitle("添加抄送人");
                options.setCheckDept(true);
                List<UserItem> selecteds = new ArrayList<>();
                // The id is read once per click and reused in the picker callback, so new entries
                // are stamped with the user who opened the picker.
                final String userId = ApprovalUtils.getUserId();
                // The current user's recipients are passed to the picker by id and type so they
                // start out checked.
                for (ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo copyInfo : flowLayoutController.getCopyInfos()) {
                    if (!userId.equals(copyInfo.getAction_uid())) {
                        continue;
                    }
                    UserItem userItem = new UserItem();
                    userItem.setId(String.valueOf(copyInfo.getId()));
                    userItem.setType(copyInfo.getType());
                    selecteds.add(userItem);
                }
                options.setSelecteds(selecteds);
                UserManager.getInstance().intentToChecked(mFormFragment.getContext(), options, new UserCheckedListener() {
                    @Override
                    public void onChecked(List<UserItem> checkeds, Context context) {
                        // The result list is rebuilt from getOtherCopyInfos plus one new entry per
                        // checked item, rather than appended to getCopyInfos.
                        List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> copyInfos = flowLayoutController.getOtherCopyInfos();
                        for (UserItem item : checkeds) {
                            new ApprovalDetailOrCreateBean();
                            ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo copyInfo = new ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo();
                            copyInfo.setType(item.getType());
                            copyInfo.setAction_uid(userId);
                            // Item ids must be decimal integer strings: "42" becomes 42, and
                            // anything non-numeric makes Integer.parseInt throw
                            // NumberFormatException.
                            copyInfo.setId(Integer.parseInt(item.getId()));
                            copyInfos.add(copyInfo);
                        }
                        flowLayoutController.setCopyInfos(copyInfos);
                        if (copyInfos.size()>0){
                            formCCFieldView.button.setEnabled(true);
                            formCCFieldView.button.setTextColor(Color.parseColor("#00A0FF"));
                        }else {
                            formCCFieldView.button.setEnabled(false);
                            formCCFieldView.button.setTextColor(Color.parseColor("#bbbbbb"));
                        }
                        mFormFragment.saveValueForIdentifier(copyInfos,model.mFieldName);

                        // Called only after the new list has been shown and saved.
                        UserManager.getInstance().checkedComplete();
                    }
                });
            }
        });

        formCCFieldView.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the remove listener, clearing deletes the fragment entry for this field
                // name instead of saving an empty list.
                flowLayoutController.clearCopyInfos();
                mFormFragment.removeValueForIdentifier(model.mFieldName);
                formCCFieldView.button.setEnabled(false);
                formCCFieldView.button.setTextColor(Color.parseColor("#bbbbbb"));

            }
        });



    }


    @Override
    public void setupHolderViewForIdentifier(BaseFormFieldView holderView, String identifier) {
        super.setupHolderViewForIdentifier(holderView, identifier);
        // The field is edited through its own image view and button, so the row's disclosure
        // indicator is hidden.
        holderView.setupDisclosureIndicatorHidden(true);
    }



}
