/*
 * A read-only field on the approval create screen that fills itself from the current user. An
 * applicant field shows the user's avatar, a department field shows the user's department (with a
 * picker when there are several), and an application date field shows the current time. build
 * inflates into the owning view, sets the title, then calls setContent. setContent writes the
 * chosen value into formInfo along with the field's name, id and title. User and department values
 * arrive through DMListener callbacks, so formInfo's value may be set after build returns, while
 * the name, id and title are set immediately.
 */
package com.dalrinor.workspace.oa.view.form;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.oa.controller.activity.ApprovalCustomTypeEnum;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;
import com.dalrinor.workspace.oa.view.ApprovalCustomCreateView;

import java.util.List;

public class ApplicationField extends AbstractField {


    private ImageView img;

    private TextView content;
    private UserIconImageView iv_content;

    public ApplicationField(ApprovalCustomCreateView customView) {
        super(customView);
    }

    @Override
    public void build() {

        // With a non-null root, inflate attaches the layout and returns that root, so view is
        // customView itself and a click listener set on view covers the whole custom view.
        view = LayoutInflater.from(context).inflate(R.layout.view_approval_textview, customView);
        title = (TextView) view.findViewById(R.id.tv_title);
        content = (TextView)view.findViewById(R.id.tv_content);
        iv_content = (UserIconImageView) view.findViewById(R.id.iv_content);
        more = view.findViewById(R.id.more_view);
        img = (ImageView) view.findViewById(R.id.approval_more);
        // The arrow starts hidden, and setDept shows it only when the user has more than one
        // department.
        img.setVisibility(View.INVISIBLE);
        setTitle();
        setContent();
    }

    private void setContent(){
        // Field types other than these three leave content and the value untouched but still
        // record the name, id and title below.
        ApprovalCustomTypeEnum typeEnum = ApprovalCustomTypeEnum.getType(info.getField_type());
        switch (typeEnum){
            case CUSTOM_TYPE_APPLICANTS:
                ApprovalUtils.getUserInfoById(Long.parseLong(ApprovalUtils.getUserId()), new DMListener<DBUserInfo>() {
                    @Override
                    public void onFinish(DBUserInfo dbMember) {
                        if (dbMember != null) {
                            content.setVisibility(View.GONE);
                            iv_content.setVisibility(View.VISIBLE);
                            ApprovalUtils.displayUserAvatar(iv_content, dbMember.getId());
                            // The stored value is the user id as a decimal string. The avatar
                            // replaces the text view.
                            formInfo.setValue(dbMember.getId()+"");
                        }
                    }
                });
                break;
            case CUSTOM_TYPE_DEPARTMENT:
                setDept();
                break;
            case CUSTOM_TYPE_APPLICATION_DATE:
                long timestrap = System.currentTimeMillis();
                String defaulttime = CommonUtils.formatDateTime(timestrap);
                content.setText(defaulttime);
                // The value is stored as epoch milliseconds, while the display uses CommonUtils
                // formatting.
                formInfo.setValue(timestrap + "");
                break;
            default:
                break;
        }

        // These run before the asynchronous callbacks above have necessarily finished.
        formInfo.setField_name(info.getField_name());
        formInfo.setId(info.getId());
        formInfo.setTitle(info.getTitle());
    }
    private void setDept(){
        // The first department returned becomes the default value. A click handler is installed
        // only when there are several, letting the user switch.
        ApprovalUtils.getUserDepartmentsById(Long.parseLong(ApprovalUtils.getUserId()), new DMListener<List<DBDepartment>>() {
            @Override
            public void onFinish(List<DBDepartment> list) {
                if(list.size()>0){
                    final DBDepartment dbOrgInfo = list.get(0);
                    content.setText(dbOrgInfo.getDept_name());
                    formInfo.setValue(dbOrgInfo.getId()+"");
                    img.setVisibility(View.INVISIBLE);
                    if(list.size()>1){
                        img.setVisibility(View.VISIBLE);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The option names are built at click time from the list captured
                                // by the callback, so the dialog positions match list indexes.
                                final String[] orgInfos = new String[list.size()];
                                for (int i = 0; i < list.size(); i++) {
                                    orgInfos[i] = list.get(i).getDept_name();
                                }
                                final ActionSheetDialog dialog = new ActionSheetDialog(context, orgInfos, null);
                                dialog.title("请选择部门").titleTextSize_SP(16).titleTextColor(Color.BLACK).show();
                                dialog.setOnOperItemClickL(new OnOperItemClickL() {
                                    @Override
                                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        try{
                                            DBDepartment dbOrgInfo = list.get(position);
                                            // The picked department replaces both the stored id
                                            // and the shown name. An index error is swallowed, and
                                            // the dialog still closes.
                                            formInfo.setValue(dbOrgInfo.getId() + "");
                                            content.setText(dbOrgInfo.getDept_name());
                                        }catch (Exception e){
                                        }
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                    }
                }else{
                    // With no departments, the fixed id "2" is stored and the label shows 未分配.
                    formInfo.setValue("2");
                    content.setText("未分配");
                    img.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

}
