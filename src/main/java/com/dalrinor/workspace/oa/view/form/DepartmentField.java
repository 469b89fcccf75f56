/*
 * Shows a department name and stores that department's id as the value. Tapping opens the user
 * selector for a single department. The chosen id is then looked up asynchronously with
 * ApprovalUtils.getDepartmentById, and the name and id are applied when the record arrives. On
 * build, the value from getValue() is stored at once, and its name is looked up the same way to
 * fill the text.
 */
package com.dalrinor.workspace.oa.view.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;
import com.dalrinor.workspace.oa.view.ApprovalCustomCreateView;

import java.util.List;

/**
 * 选择部门框
 */

public class DepartmentField extends AbstractField {

    private TextView content;


    public DepartmentField(ApprovalCustomCreateView customView) {
        super(customView);
    }

    @Override
    public void build() {
        view = LayoutInflater.from(context).inflate(R.layout.view_approval_textview, customView);
        title = (TextView) view.findViewById(R.id.tv_title);
        content = (TextView) view.findViewById(R.id.tv_content);
        more = view.findViewById(R.id.more_view);
        setTitle();
        setMoreView();
        setContent();
    }

    private void setContent() {
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserOptions userOptions = new UserOptions();
                userOptions.setTitle("选择部门");
                userOptions.setCheckDept(true);
                userOptions.setCheckUser(false);
                // Single selection, which is why only the first item of the result is read below.
                userOptions.setSingle(true);
                UserManager.getInstance().intentToChecked(context, userOptions, new UserCheckedListener() {
                    @Override
                    public void onChecked(List<UserItem> data, Context checkedContext) {
                        if (data != null) {
                            // The selected item's id is text and is parsed into the numeric id the
                            // lookup takes.
                            long dept_id = Long.parseLong(data.get(0).getId());
                            ApprovalUtils.getDepartmentById(dept_id, new DMListener<DBDepartment>() {
                                @Override
                                public void onFinish(DBDepartment orgInfo) {
                                    // A missing department leaves both the text and the stored
                                    // value unchanged.
                                    if (orgInfo != null) {
                                        content.setText(orgInfo.getDept_name());
                                        formInfo.setValue(orgInfo.getId() + "");
                                        setEdit();
                                    }
                                }
                            });
                        }
                        // Runs whether or not anything was selected, closing the selection flow.
                        UserManager.getInstance().checkedComplete();
                    }
                });
            }
        });
        formInfo.setField_name(info.getField_name());
        formInfo.setId(info.getId());
        formInfo.setTitle(info.getTitle());
        String value = getValue();

        // The value is stored before the lookup, so it is submitted even if no department is found
        // for it.
        formInfo.setValue(value);
        // An empty value is looked up as id 0.
        ApprovalUtils.getDepartmentById(value.equals("") ? 0 : Long.parseLong(value), new DMListener<DBDepartment>() {
            @Override
            public void onFinish(DBDepartment dbOrgInfo) {
                if (dbOrgInfo != null) {
                    content.setText(dbOrgInfo.getDept_name());
                }
            }
        });
    }


}
