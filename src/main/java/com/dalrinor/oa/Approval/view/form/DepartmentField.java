/*
 * Builds a form row for picking one department inside the approval create view. build inflates the
 * shared text-row layout into customView, finds the title, content and more views, and then calls
 * setContent. setContent fills formInfo from info and from the value returned by getValue(). It
 * then resolves that stored id through ApprovalUtils.getDeptById so the department name appears
 * once the lookup returns. A click on the content text opens the user picker, limited to one
 * department. The picked id is looked up the same way: its name is shown and its id becomes the
 * form value.
 */
package com.dalrinor.oa.Approval.view.form;

import android.content.Context;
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
import com.dalrinor.user.model.database.entity.DBDepartment;

import java.util.List;

/**
 * 传入CreateView控件个包装类 利于放置创建表单所需要的各种属性进行创建表单
 * 选择单个部门
 */
public class DepartmentField extends AbstractField {
    /**
     * Shows the department name and is the click target for the picker; the rest of the row is not
     * clickable here.
     */
    private TextView content;

    public DepartmentField(ApprovalCustomCreateView customView) {
        super(customView);
    }

    @Override
    public void build() {
        // Passing customView as root attaches the layout to it, and inflate then returns
        // customView itself, so the lookups below search the whole create view.
        view = LayoutInflater.from(context).inflate(R.layout.view_approval_textview,customView);
        title = (TextView) view.findViewById(R.id.tv_title);
        content = (TextView) view.findViewById(R.id.tv_content);
        more = view.findViewById(R.id.more_view);
        setTitle();
        setMoreView();
        setContent();
    }

    private void setContent(){
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserOptions userOptions = new UserOptions();
                userOptions.setTitle("选择部门");
                // Only departments can be chosen, not users, and only one at a time.
                userOptions.setCheckDept(true);
                userOptions.setCheckUser(false);
                userOptions.setSingle(true);
                UserManager.getInstance().intentToChecked(context, userOptions, new UserCheckedListener() {
                    @Override
                    public void onChecked(List<UserItem> data, Context checkedContext) {
                        // Only the first checked entry is read, and its id string is parsed as a
                        // long, so an id that is not numeric throws NumberFormatException.
                        if (data != null) {
                            ApprovalUtils.getDeptById(Long.parseLong(data.get(0).getId()), new DMListener<DBDepartment>() {
                                @Override
                                public void onFinish(DBDepartment orgInfo) {
                                    // A null record leaves both the shown name and the stored
                                    // value as they were.
                                    if (orgInfo != null) {
                                        content.setText(orgInfo.getDept_name());
                                        // The stored value is the department id as a decimal
                                        // string, for example id 42 becomes "42".
                                        formInfo.setValue(orgInfo.getId() + "");
                                        setEdit();
                                    }
                                }
                            });
                        }
                        // Runs whether or not data was null, and before the asynchronous
                        // department lookup above has finished.
                        UserManager.getInstance().checkedComplete();
                    }
                });
            }
        });

        formInfo.setField_name(info.getField_name());
        formInfo.setId(info.getId());
        formInfo.setTitle(info.getTitle());
        String value = getValue();
        formInfo.setValue(value);

        // An empty stored value is looked up as id 0; otherwise it is parsed, so "42" looks up
        // department 42.
        ApprovalUtils.getDeptById((value.equals("")) ? 0 : Long.parseLong(value), new DMListener<DBDepartment>() {
            @Override
            public void onFinish(DBDepartment dbOrgInfo) {
                if (dbOrgInfo != null) {
                    content.setText(dbOrgInfo.getDept_name());
                }
            }
        });
    }
}
