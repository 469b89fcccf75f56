/*
 * Shows a tappable user-picker row for an approval form field and stores the chosen user's id as
 * the field value. build inflates the text-view layout, binds the title, content and more view,
 * and calls setContent, which wires the click handler and fills formInfo. A tap opens a
 * single-select user picker. The picked id is looked up through ApprovalUtils.getUserInfoById, and
 * when a user is found, the name is shown, the id is stored and setEdit is called. setDefault
 * shows the name for a value the field already holds.
 */
package com.dalrinor.workspace.oa.view.form;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;
import com.dalrinor.workspace.oa.view.ApprovalCustomCreateView;

import java.util.List;

/**
 * 用户组件
 * user
 */
public class UserField extends AbstractField {

    /**
     * Shows the chosen user's name, while formInfo holds the id as a string.
     */
    private TextView content ;

    public UserField(ApprovalCustomCreateView customCreateView) {
        super(customCreateView);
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
            public void onClick(View view) {

                // The picker offers users only, no departments, and allows a single pick.
                UserOptions options = new UserOptions();
                options.setTitle("选择用户");
                options.setCheckDept(false);
                options.setCheckUser(true);
                options.setSingle(true);
                UserManager.getInstance().intentToChecked(context, options, new UserCheckedListener() {
                    @Override
                    public void onChecked(List<UserItem> users, Context checkedContext) {

                        if (users != null) {
                            // Only the first entry is read, which matches single selection, and
                            // its string id is parsed to a long for the lookup.
                            ApprovalUtils.getUserInfoById(Long.parseLong(users.get(0).getId()), new DMListener<DBUserInfo>() {
                                @Override
                                public void onFinish(DBUserInfo dbMember) {
                                    // When the lookup returns null, the displayed text and the
                                    // stored value stay as they were.
                                    if (dbMember != null) {
                                        content.setText(dbMember.getUsername());
                                        formInfo.setValue(dbMember.getId() + "");
                                        setEdit();
                                    }
                                }
                            });
                        }
                        // Runs right after the lookup is started rather than after it finishes,
                        // and it also runs when users is null.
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
        // The id is stored in formInfo before the lookup, so the value stays set even if no user
        // is found.
        String id = getValue();
        formInfo.setValue(id);

        if(!TextUtils.isEmpty(id)){
            ApprovalUtils.getUserInfoById(id.equals("") ? 0 : Long.parseLong(id), new DMListener<DBUserInfo>() {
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
