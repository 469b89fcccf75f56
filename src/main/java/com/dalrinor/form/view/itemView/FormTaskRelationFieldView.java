/*
 * Lists the relations attached to a form item and lets the user open or edit them.
 * setupBottomLayout inflates a list container and an add row. Tapping the add row starts
 * AddRelationActivity with the current relation data and the delete flag, and a committed Relation
 * is passed on to onSaveTaskRelationListener. setRelationInfo rebuilds the list with one row per
 * RelationBean, showing a type icon, a type title and the target title. Tapping a row checks
 * workspace permission for the module mapped from its target type, then opens a detail screen
 * chosen by that type.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.relation.AddRelationActivity;
import com.dalrinor.common.relation.RelationTypeUtil;
import com.dalrinor.common.relation.Relation;
import com.dalrinor.crm2.sale.controller.ui.activity.CustomerPermissionActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.permission.manager.PermissionManager;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.user.UserManager;
import com.dalrinor.workspace.oa.controller.activity.ApprovalDetailActivity;
import com.dalrinor.workspace.report.controller.activity.WorkReportDetailActivity;
import com.dalrinor.workspace.task2.controller.activity.TaskDetailActivity;

import java.util.List;

public class FormTaskRelationFieldView extends BaseFormFieldView {

    /**
     * Receives the Relation committed in AddRelationActivity.
     */
    public interface OnSelectTaskRelationListener {
        public void onSelectTaskRelation(Relation relation);
    }


    public FormTaskRelationFieldView(Activity context, FormFragment fragment) {
        super(context, fragment);
        register();
    }

    private void register() {
    }

    private void unregister() {
    }
    @Override
    public void destroyDrawingCache() {
        super.destroyDrawingCache();
        unregister();
    }

    private LinearLayout listTasks;
    private LinearLayout llyAddTask;
    private OnSelectTaskRelationListener onSaveTaskRelationListener;
    /**
     * The last Relation given to setRelationInfo; it is passed to AddRelationActivity so editing
     * starts from the list currently shown.
     */
    private Relation relationData;
    /**
     * Passed to AddRelationActivity on each tap of the add row; it stays false until
     * setHasAllPersisionToDelete is called.
     */
    private boolean hasAllPersisionToDelete = false;

    @Override
    public void setupBottomLayout(LinearLayout layout) {
        super.setupBottomLayout(layout);
        final View itemView = mContext.getLayoutInflater().inflate(R.layout.form_task_relation, layout, true);
        listTasks = (LinearLayout) itemView.findViewById(R.id.list_tasks);
        llyAddTask = (LinearLayout) itemView.findViewById(R.id.lly_add_task);
        llyAddTask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AddRelationActivity.start(mContext, relationData, hasAllPersisionToDelete, false);
                // The commit callback is set through a static method on every tap. It reads
                // onSaveTaskRelationListener when the commit arrives and sends nothing if no
                // listener is set.
                AddRelationActivity.setOnRelationCommit(new AddRelationActivity.OnRelationCommit() {
                    @Override
                    public void onCommit(Relation relation) {
                        if (onSaveTaskRelationListener != null)
                            onSaveTaskRelationListener.onSelectTaskRelation(relation);
                    }
                });
            }
        });
    }

    public void setOnSaveTaskRelationListener(OnSelectTaskRelationListener onSaveTaskRelationListener) {
        this.onSaveTaskRelationListener = onSaveTaskRelationListener;
    }

    public void setHasAllPersisionToDelete(boolean hasAllPersisionToDelete) {
        this.hasAllPersisionToDelete = hasAllPersisionToDelete;
    }

    public void setAddTaskViewVisible() {
        // The add row is shown only while the item is editable. This method needs llyAddTask, so
        // setupBottomLayout must run first.
        llyAddTask.setVisibility(mActionEditable ? View.VISIBLE : View.GONE);
    }

    public void setRelationInfo(Relation relationInfo) {
        // Old rows are removed first, so repeated calls replace the list rather than append to it.
        // A null Relation or a null bean list leaves the list empty.
        listTasks.removeAllViews();
        relationData = relationInfo;
        if (relationInfo != null) {
            List<Relation.RelationBean> relationBeans = relationInfo.getRelation();
            if (relationBeans != null) {
                for (int i = 0; i < relationBeans.size(); i++) {
                    final Relation.RelationBean relation = relationBeans.get(i);
                    View relationView = mContext.getLayoutInflater().inflate(R.layout.item_relate_info, null);
                    final ImageView ivHead = (ImageView) relationView.findViewById(R.id.iv_relate_head);
                    final TextView tvRelateTitle = (TextView) relationView.findViewById(R.id.tv_relate_title);
                    final TextView tvRelateInfo = (TextView) relationView.findViewById(R.id.tv_relate_info_content);
                    ivHead.setImageResource(RelationTypeUtil.getRelationIcon(relation.getTarget_type()));
                    tvRelateTitle.setText(RelationTypeUtil.getRelationTitle(relation.getTarget_type()));
                    // For type 112, the info line is the member name looked up by uid, then "的",
                    // then the target title. Every other type shows the title alone.
                    if (relation.getTarget_type() == 112) {
                        tvRelateInfo.setText(UserManager.getInstance().getUserDataManager().getMemberName(relation.getUid()) + "的" + relation.getTarget_title());
                    } else {
                        tvRelateInfo.setText(relation.getTarget_title());
                    }
                    relationView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Permission is checked on each tap against the module from
                            // getPermissionModuleType, and 0 is passed for unmapped types. Without
                            // permission the tap does nothing.
                            if (!PermissionManager.getInstance().permissionDataManager.hasWorkspacePermissionInModuleType(getPermissionModuleType(relation.getTarget_type()))) {
                                return;
                            }
                            // Types 110, 111, 112, 128 and 130 open a screen. Types 99, 113 and
                            // 117, and any unlisted type, do nothing after the permission check.
                            switch (relation.getTarget_type()) {
                                case 110:
                                    Intent intent = new Intent(mContext, TaskDetailActivity.class);
                                    intent.putExtra(TaskDetailActivity.taskIdExtraKey, relation.getTarget_id());
                                    mContext.startActivity(intent);
                                    break;
                                case 111:
                                    // The target id is turned into a string and parsed as a long.
                                    // Types 111 and 128 open the same activity, with modes 1 and 2
                                    // respectively.
                                    CustomerPermissionActivity.startPermission(mContext, Long.parseLong(relation.getTarget_id() + ""), 1);
                                    break;
                                case 112:
                                    ApprovalDetailActivity.startDetail(mContext, relation.getTarget_id());
                                    break;
                                case 128:
                                    CustomerPermissionActivity.startPermission(mContext, Long.parseLong(relation.getTarget_id() + ""), 2);
                                    break;
                                case 130:
                                    // Here the id is parsed as an int, so a value outside the int
                                    // range throws NumberFormatException.
                                    WorkReportDetailActivity.start(mContext, Integer.parseInt(relation.getTarget_id() + ""));
                                    break;
                                case 99:
                                    break;
                                case 113:
                                    break;
                                case 117:
                                    break;
                            }
                        }
                    });
                    listTasks.addView(relationView);
                }
            }
        }
    }

    /**
     * 根据首页的模块类型，获取对应的权限模块类型
     */
    private int getPermissionModuleType(int targetType) {

        // For example, 110 maps to TASK and 116 to ATTENDANCE. Types 99, 113 and 117 break out of
        // the switch and, like unlisted types, return 0. Type 116 has a mapping here but no case
        // in the click switch.
        switch (targetType) {
            case 110:
                return PermissionDataManager.TASK;
            case 111:
                return PermissionDataManager.CRM;
            case 112:
                return PermissionDataManager.OA;
            case 116:
                return PermissionDataManager.ATTENDANCE;
            case 128:
                return PermissionDataManager.SERVICE;
            case 130:
                return PermissionDataManager.REPORT;
            case 99:
            case 113:
            case 117:

                break;
        }
        return 0;
    }
}
