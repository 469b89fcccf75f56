/*
 * Read-only row that fills itself from the current user, for department, applicant or application
 * date fields. build inflates a text row, hides the arrow, sets the title and calls setContent,
 * which switches on the field type. The applicant and department branches load data through
 * asynchronous DMListener callbacks that write both the shown text and formInfo's value, so the
 * value stays unset until the callback runs. The date branch fills both at once. When the user
 * belongs to several departments, the row becomes clickable and opens a chooser that overwrites
 * the selection.
 */
package com.dalrinor.oa.Approval.view.form;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.Approval.controller.activity.ApprovalCustomTypeEnum;
import com.dalrinor.oa.Approval.utils.ApprovalUtils;
import com.dalrinor.oa.Approval.view.ApprovalCustomCreateView;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.List;

public class ApplicationField extends AbstractField{
    private ImageView img;
    private TextView content;

    public ApplicationField(ApprovalCustomCreateView customView) {
        super(customView);
    }

    @Override
    public void build() {
        // With a non-null root, inflate attaches the layout to customView and returns that root,
        // so the lookups below search the whole create view.
        view= LayoutInflater.from(context).inflate(R.layout.view_approval_textview,customView);
        title=(TextView) view.findViewById(R.id.tv_title);
        content=(TextView) view.findViewById(R.id.tv_content);
        more=view.findViewById(R.id.more_view);
        img=(ImageView) view.findViewById(R.id.approval_more);
        // The arrow starts hidden; setDept shows it only when there is a choice of departments.
        img.setVisibility(View.INVISIBLE);
        setTitle();
        setContent();

    }

    private void setContent() {
        // Field types other than the three cases below leave the row empty, but still record name,
        // id and title.
        ApprovalCustomTypeEnum approvalCustomTypeEnum=ApprovalCustomTypeEnum.getType(info.getField_type());
        switch (approvalCustomTypeEnum){
            case CUSTOM_TYPE_DEPARTMENT:{
                setDept();
                break;
            }
            case CUSTOM_TYPE_APPLICANTS:{
                // The stored value is the member's id as a string, and the shown text is the
                // username; a null member leaves both untouched.
                ApprovalUtils.getMember(Long.parseLong(ApprovalUtils.getUserId()), new DMListener<DBUserInfo>() {
                    @Override
                    public void onFinish(DBUserInfo dbMember) {
                        if(dbMember!=null) {
                            content.setText(dbMember.getUsername());
                            formInfo.setValue(dbMember.getId() + "");
                        }
                    }
                });

                break;
            }
            case  CUSTOM_TYPE_APPLICATION_DATE:{
                // formInfo keeps the raw millisecond timestamp, such as 1429948080000, while the
                // row shows the text from convertTimeStamp.
                long timestrap=System.currentTimeMillis();
                String  defaulttime= ApprovalUtils.convertTimeStamp(timestrap, 0, 16);
                content.setText(defaulttime);
                formInfo.setValue(String.valueOf(timestrap));
                break;
            }

        }

        // These run synchronously, usually before the asynchronous callbacks above have supplied
        // the value.
        formInfo.setField_name(info.getField_name());
        formInfo.setId(info.getId());
        formInfo.setTitle(info.getTitle());


    }

    private void setDept(){
        // Looks up the current user's departments and preselects the first; an empty list leaves
        // the row blank and the value unset.
        ApprovalUtils.getDeptByUid(Long.parseLong(ApprovalUtils.getUserId()), new DMListener<List<DBDepartment>>() {
            @Override
            public void onFinish(final List<DBDepartment> list) {
                if(list.size()>0){
                        final DBDepartment dbOrgInfo = list.get(0);
                        content.setText(dbOrgInfo.getDept_name());
                        formInfo.setValue(dbOrgInfo.getId()+"");
                        img.setVisibility(View.INVISIBLE);
                        // Only with two or more departments does the arrow appear and a click
                        // handler get attached.
                        if(list.size()>1){
                            img.setVisibility(View.VISIBLE);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Department names are rebuilt on each click in list order, so
                                    // the chosen position indexes straight back into list.
                                    final String[] details = new String[list.size()];
                                    for (int j = 0, k=list.size(); j < k; j++) {
                                        details[j] =  list.get(j).getDept_name();
                                    }
                                    final ActionSheetDialog dialog =  new ActionSheetDialog(context, details, null);
                                    dialog.title("请选择部门").titleTextSize_SP(16f).titleTextColor(0xff000000).show();
                                    dialog.setOnOperItemClickL(new OnOperItemClickL() {
                                        @Override
                                        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            // A failed lookup or update is swallowed, and the
                                            // dialog is dismissed either way.
                                            try {
                                                DBDepartment dbDeparmtent = list.get(position);
                                                formInfo.setValue(dbDeparmtent.getId() + "");
                                                content.setText(dbDeparmtent.getDept_name());
                                            }catch (Exception e){}
                                            dialog.dismiss();
                                        }
                                    });


                                }
                            });
                        }

                }
            }
        });
    }


}
