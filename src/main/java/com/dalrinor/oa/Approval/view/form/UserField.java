/*
 * Builds a read-only field that holds one user's id, lets the user pick someone with the shared
 * user picker, and shows that user's name. setContent wires up the click and records the name, id
 * and title in formInfo. setDefault then stores the current value and, when it is not empty, looks
 * up the member to display the name. A pick resolves the first selected id through
 * ApprovalUtils.getMember, and only a non-null member updates the text, the stored id and the edit
 * state.
 */
package com.dalrinor.oa.Approval.view.form;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.Approval.utils.ApprovalUtils;
import com.dalrinor.oa.Approval.view.ApprovalCustomCreateView;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.List;

public class UserField extends AbstractField{
    private TextView content;

    public UserField(ApprovalCustomCreateView customView) {
        super(customView);
    }

    @Override
    public void build() {
        view = LayoutInflater.from(context).inflate(R.layout.view_approval_textview, customView);
        title = (TextView) view.findViewById(R.id.tv_title);
        content = (TextView) view.findViewById(R.id.tv_content);
        more = view.findViewById(R.id.more_view);
        setTitle();
        setContent();
    }

    private void setContent() {
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserOptions userOptions = new UserOptions();
                userOptions.setTitle("选择用户");
                userOptions.isSingle();

                UserManager.getInstance().intentToChecked(context, userOptions, new UserCheckedListener() {
                    @Override
                    public void onChecked(List<UserItem> userInfoSelected, Context checkedContext) {
                        // Only the first entry of the picked list is used.
                        if (userInfoSelected != null && !userInfoSelected.isEmpty()) {
                            // The picked id must parse as a long, and the value stored afterwards
                            // comes from the looked-up member's id, not from the picker item.
                            ApprovalUtils.getMember(Long.parseLong(userInfoSelected.get(0).getId()), new DMListener<DBUserInfo>() {
                                @Override
                                public void onFinish(DBUserInfo dbMember) {
                                    if (dbMember != null) {
                                        content.setText(dbMember.getUsername());
                                        formInfo.setValue(dbMember.getId() + "");
                                        setEdit();
                                    }
                                }
                            });

                        }
                        // This runs on every onChecked, including an empty selection, and sits
                        // outside the lookup callback, so it does not depend on a member being
                        // found.
                        UserManager.getInstance().checkedComplete();
                    }
                });
            }
        });
        formInfo.setField_name(info.getField_name());
        formInfo.setId(info.getId());
        formInfo.setTitle(info.getTitle());
        setDefault();
    }

    private void setDefault() {
        // formInfo takes the value as it is, even when empty; only the displayed name depends on
        // the lookup.
        String value=getValue();
        formInfo.setValue(value);
        if(!TextUtils.isEmpty(value)) {
            ApprovalUtils.getMember(value.equals("") ? 0 : Long.parseLong(value), new DMListener<DBUserInfo>() {
                @Override
                public void onFinish(DBUserInfo dbMember) {
                    if (dbMember != null) {
                        content.setText(dbMember.getUsername());
                    }
                }
            });
        }
    }
}
