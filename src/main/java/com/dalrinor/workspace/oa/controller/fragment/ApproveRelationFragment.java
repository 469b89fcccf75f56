/*
 * Shows the records linked to one approval, whose id is read from the "childid" argument, as
 * grouped rows in a RecyclerView. setRelation stores a Relation and buildItems splits its beans
 * into one row per target type, in the order of relationTypes, then adds a remark row when there
 * is remark text or images. The fragment registers with TaskManager so that onTaskRelationCommit
 * gets relations picked from the header's screen. It posts them to the server, and on success
 * loadRelations fetches the list again, rebuilds the rows and refreshes the adapter.
 * RelationAdapter draws each group with one child view per bean and opens the matching detail
 * screen on tap after a permission check.
 */
package com.dalrinor.workspace.oa.controller.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrinor.R;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.core.controller.fragment.BasicBarFragment;
import com.dalrinor.core.utils.ScreenUtils;
import com.dalrinor.crm2.sale.controller.ui.activity.CustomerPermissionActivity;
import com.dalrinor.permission.manager.PermissionManager;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.utils.DialogUtils;
import com.dalrinor.workspace.oa.ApprovalManager;
import com.dalrinor.workspace.oa.controller.activity.ApprovalDetailActivity;
import com.dalrinor.workspace.oa.model.bean.ApprovalStatusENum;
import com.dalrinor.workspace.oa.model.request.AddModelRelationRquestModel;
import com.dalrinor.workspace.oa.model.request.GetModelRelationRquestModel;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.workspace.report.controller.activity.WorkReportDetailActivity;
import com.dalrinor.workspace.task.TaskManager;
import com.dalrinor.workspace.task.controller.activity.TaskDetailActivity;
import com.dalrinor.workspace.task.controller.activity.TaskRelationActivity;
import com.dalrinor.workspace.task.enumaration.RelationNameEnum;
import com.dalrinor.workspace.task.enumaration.TaskStatusEnum;
import com.dalrinor.workspace.task.impl.OnTaskRelationCommitListener;
import com.dalrinor.common.relation.Relation;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment显示oa关联信息
 */

public class ApproveRelationFragment extends BasicBarFragment implements OnTaskRelationCommitListener {

    private RecyclerView recyclerView;

    //oa appr_id
    private Long childId;

    //oa 关联对象
    private Relation relation;

    /**
     * Target type codes, in the order their groups appear. buildItems drops beans whose type is
     * not listed here. The adapter's title, subtitle and tap logic branch on these same five
     * codes.
     */
    private Integer[] relationTypes = {
            112,//oa
            111,//crm客户
            128,//crm服务类型
            110,//任务
            130,//日志
    };

    /**
     * The same list instance is handed to RelationAdapter, so buildItems changes what the adapter
     * shows once notifyDataSetChanged is called.
     */
    private List<Relation> relationList = new ArrayList<>();
    private RelationAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering makes this fragment a receiver of onTaskRelationCommit; onDestroy removes it
        // again.
        TaskManager.getInstance().register(this);
        View view = inflater.inflate(R.layout.fragment_approve_relation, container, false);

        // The header is inflated with no parent, so its XML layout params are not applied; they
        // are set by hand a few lines below.
        View head = LayoutInflater.from(getActivity()).inflate(R.layout.head_approval_relation, null);
        head.findViewById(R.id.tv_relation_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the relation picker with the current relation; the picked result comes
                // back through onTaskRelationCommit.
                TaskRelationActivity.launch(context, relation, true, false);
            }
        });
        // Gives the ll_relation layout full screen width and content height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
        ((LinearLayout) head.findViewById(R.id.ll_relation)).setLayoutParams(layoutParams);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_approver_relation);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));

        //oa appr_id
        childId = getArguments().getLong("childid");
        // Rows built by setRelation before this point are already in relationList, so the new
        // adapter shows them at once.
        adapter = new RelationAdapter(view.getContext(), relationList);
        // The "add relation" header is left out when the "isFromRelation" argument is true;
        // without the argument it is shown.
        if (!getArguments().getBoolean("isFromRelation", false))
            adapter.addHeaderView(head);

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        return view;
    }

    /**
     * 构建关联对象
     */
    private void buildItems() {
        // Clearing first keeps repeated calls, such as after each reload, from adding the same
        // groups twice.
        relationList.clear();
        // One pass per listed type picks out the beans of that type. For example, beans with types
        // 110, 112, 110 give two rows: first the 112 bean, then both 110 beans.
        for (int i = 0; i < relationTypes.length; i++) {
            Relation itemRelation = new Relation();
            itemRelation.setRelation(new ArrayList<Relation.RelationBean>());
            // With no relation or no bean list, no group rows are built, but a remark row may
            // still follow.
            if (relation != null && relation.getRelation() != null) {
                for (Relation.RelationBean item : relation.getRelation()) {
                    if (item.getTarget_type() == relationTypes[i])
                        itemRelation.getRelation().add(item);
                }
                // Types with no matching beans get no row.
                if (itemRelation.getRelation().size() > 0)
                    relationList.add(itemRelation);
            }

        }
        // The remark row is a Relation with no bean list, which is how bindRelation tells it apart
        // from a group row.
        if (relation != null) {
            Relation itemRelation = new Relation();
            // A null remark becomes "" so the isEmpty check below cannot fail on null.
            itemRelation.setRemark(relation.getRemark() == null ? "" : relation.getRemark());
            if (relation.getRemark_imgs() != null)
                itemRelation.setRemark_imgs(relation.getRemark_imgs());

            // The row is added only when there is remark text or at least one remark image.
            if (!itemRelation.getRemark().isEmpty() || (itemRelation.getRemark_imgs() != null && itemRelation.getRemark_imgs().size() != 0))
                relationList.add(itemRelation);
        }
    }

    /**
     * Rebuilds relationList but does not notify the adapter itself.
     */
    public void setRelation(Relation relation) {
        this.relation = relation;
        buildItems();
    }

    /**
     * Saves the picked targets as relations of the approval: source type 112 and source id
     * childId. childId is set in onCreateView, so this must run after it.
     */
    @Override
    public void onTaskRelationCommit(Relation relation) {
        AddModelRelationRquestModel apprRelationRequest = new AddModelRelationRquestModel();
        apprRelationRequest.setSource_type(112);
        apprRelationRequest.setSource_id(childId.intValue());
        apprRelationRequest.setTargets(relation.getRelation());
        ApprovalManager.getInstance().getDataManager().addRelation(apprRelationRequest, new HttpInterface() {
            @Override
            public void onSuccess(Object data) {
                // On success the list is fetched again rather than merged locally, so the rows
                // match what the server holds.
                loadRelations();
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showToast(error);
            }
        });
    }

    /**
     * Fetches the approval's relations with the same source type and id used by
     * onTaskRelationCommit.
     */
    private void loadRelations() {
        GetModelRelationRquestModel model = new GetModelRelationRquestModel();
        model.setSource_type(112);
        model.setSource_id(childId.intValue());
        ApprovalManager.getInstance().getDataManager().getRelation(model, new HttpInterface() {

            @Override
            public void onSuccess(Object data) {
                // The callback hands back an Object; here it is taken to be the list of relation
                // beans.
                onRelationsLoaded((List<Relation.RelationBean>) data);
            }

            public void onRelationsLoaded(List<Relation.RelationBean> data) {
                // Only the bean list of the stored relation is replaced, so its remark and remark
                // images stay. The stored relation must already be set through setRelation.
                relation.setRelation(data);
                buildItems();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showToast(error);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TaskManager.getInstance().unregister(this);
    }

    /**
     * Group rows and the remark row share the single item_approval_relation layout; bindRelation
     * switches which of its views are visible.
     */
    private class RelationAdapter extends BaseQuickAdapter {

        public RelationAdapter(Context context, List<Relation> list) {
            super(R.layout.item_approval_relation, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindRelation(helper, (Relation) item);
        }

        /**
         * Group rows get their title and items. A row whose relation list is null or empty, such
         * as the remark row, shows only the remark text.
         */
        protected void bindRelation(BaseViewHolder helper, final Relation relation) {
            // A row with beans is a group row: the remark text and image area are hidden and the
            // group container and title are shown.
            if (relation.getRelation() != null && relation.getRelation().size() > 0) {
                helper.getView(R.id.tv_approval_relation).setVisibility(View.GONE);
                helper.getView(R.id.ll_approval_relation_img_root).setVisibility(View.GONE);
                helper.getView(R.id.ll_approval_relation_root).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_relation_root_title).setVisibility(View.VISIBLE);

                ((LinearLayout) helper.getView(R.id.ll_approval_relation_root)).removeAllViews();

                // buildItems puts only one type in each group, so the first bean's type names the
                // whole group.
                helper.setText(R.id.tv_relation_root_title, RelationNameEnum.statusOf(relation.getRelation().get(0).getTarget_type()).statusName());

                // The container is emptied just above because view holders are reused; without
                // that, children from an earlier row would stay. One child view is then inflated
                // per bean.
                for (final Relation.RelationBean item : relation.getRelation()) {
                    View childView = LayoutInflater.from(getActivity()).inflate(R.layout.item_approval_relation_chirlditem, null);
                    TextView tvTitle = (TextView) childView.findViewById(R.id.tv_relation_title);
                    TextView tvName = (TextView) childView.findViewById(R.id.tv_relation_name);
                    TextView tvTime = (TextView) childView.findViewById(R.id.tv_relation_time);
                    ImageView iv_status = (ImageView) childView.findViewById(R.id.iv_status);

                    // Report beans (130) take their title from target_extend type: 1, 2 and 3 pick
                    // the daily, weekly and monthly labels. Any other value leaves the title as
                    // the freshly inflated layout has it.
                    if (RelationNameEnum.statusOf(item.getTarget_type()).code() == 130) {
                        if (item.getTarget_extend().getType() == 1) {
                            tvTitle.setText(Html.fromHtml("<font color=\"#1d1d25\">" + "日报" + "</font>"));
                        } else if (item.getTarget_extend().getType() == 2) {
                            tvTitle.setText(Html.fromHtml("<font color=\"#1d1d25\">" + "周报" + "</font>"));
                        } else if (item.getTarget_extend().getType() == 3) {
                            tvTitle.setText(Html.fromHtml("<font color=\"#1d1d25\">" + "月报" + "</font>"));
                        }
                    } else {
                        // All other types show the bean's own target_title.
                        tvTitle.setText(Html.fromHtml("<font color=\"#1d1d25\">" + item.getTarget_title() + "</font>"));
                    }

                    // The two lower lines each show a label from RelationNameEnum params2 or
                    // params3, followed by a grey value chosen by type. Approvals (112) show a
                    // status icon, the uid's member name and insert time. Customers (111) and
                    // services (128) show contact name and mobile. Tasks (110) show a task status
                    // icon, the principal's name and insert time. Reports (130) show the uid's
                    // name and report time.
                    if (RelationNameEnum.statusOf(item.getTarget_type()).code() == 112) {
                        iv_status.setVisibility(View.VISIBLE);
                        // The status is turned into a string because ApprovalStatusENum is looked
                        // up by string here, while TaskStatusEnum below takes the status as it is.
                        iv_status.setImageResource(ApprovalStatusENum.statusOf(item.getTarget_extend().getStatus() + "").getDrawable2());
                        tvName.setText(Html.fromHtml("<font color=\"#1d1d25\">" + RelationNameEnum.statusOf(item.getTarget_type()).params2() + "</font>" + "<font color=\"#bbbbbb\">  " + UserDataManager.getInstance().getMemberName(item.getTarget_extend().getUid()) + "</font>"));
                        tvTime.setText(Html.fromHtml("<font color=\"#1d1d25\">" + RelationNameEnum.statusOf(item.getTarget_type()).params3() + "</font>" + "<font color=\"#bbbbbb\">  " + DialogUtils.formatTime(item.getTarget_extend().getInsert_time()) + "</font>"));
                    } else if (RelationNameEnum.statusOf(item.getTarget_type()).code() == 111) {
                        iv_status.setVisibility(View.GONE);
                        tvName.setText(Html.fromHtml("<font color=\"#1d1d25\">" + RelationNameEnum.statusOf(item.getTarget_type()).params2() + "</font>" + "<font color=\"#bbbbbb\">  " + item.getTarget_extend().getPrimary_contact_name() + "</font>"));
                        tvTime.setText(Html.fromHtml("<font color=\"#1d1d25\">" + RelationNameEnum.statusOf(item.getTarget_type()).params3() + "</font>" + "<font color=\"#bbbbbb\">  " + item.getTarget_extend().getPrimary_contact_mobile() + "</font>"));
                    } else if (RelationNameEnum.statusOf(item.getTarget_type()).code() == 128) {
                        iv_status.setVisibility(View.GONE);
                        tvName.setText(Html.fromHtml("<font color=\"#1d1d25\">" + RelationNameEnum.statusOf(item.getTarget_type()).params2() + "</font>" + "<font color=\"#bbbbbb\">  " + item.getTarget_extend().getPrimary_contact_name() + "</font>"));
                        tvTime.setText(Html.fromHtml("<font color=\"#1d1d25\">" + RelationNameEnum.statusOf(item.getTarget_type()).params3() + "</font>" + "<font color=\"#bbbbbb\">  " + item.getTarget_extend().getPrimary_contact_mobile() + "</font>"));
                    } else if (RelationNameEnum.statusOf(item.getTarget_type()).code() == 110) {
                        iv_status.setVisibility(View.VISIBLE);
                        iv_status.setImageResource(TaskStatusEnum.statusOf(item.getTarget_extend().getStatus()).getDrawable());
                        tvName.setText(Html.fromHtml("<font color=\"#1d1d25\">" + RelationNameEnum.statusOf(item.getTarget_type()).params2() + "</font>" + "<font color=\"#bbbbbb\">  " + UserDataManager.getInstance().getMemberName(item.getTarget_extend().getPrincipal()) + "</font>"));
                        tvTime.setText(Html.fromHtml("<font color=\"#1d1d25\">" + RelationNameEnum.statusOf(item.getTarget_type()).params3() + "</font>" + "<font color=\"#bbbbbb\">  " + DialogUtils.formatTime(item.getTarget_extend().getInsert_time()) + "</font>"));
                    } else if (RelationNameEnum.statusOf(item.getTarget_type()).code() == 130) {
                        iv_status.setVisibility(View.GONE);
                        tvName.setText(Html.fromHtml("<font color=\"#1d1d25\">" + RelationNameEnum.statusOf(item.getTarget_type()).params2() + "</font>" + "<font color=\"#bbbbbb\">  " + UserDataManager.getInstance().getMemberName(item.getTarget_extend().getUid()) + "</font>"));
                        tvTime.setText(Html.fromHtml("<font color=\"#1d1d25\">" + RelationNameEnum.statusOf(item.getTarget_type()).params3() + "</font>" + "<font color=\"#bbbbbb\">  " + DialogUtils.formatTime(item.getTarget_extend().getReport_time()) + "</font>"));
                    }

                    // Each child opens its own record. A missing workspace permission for the
                    // module shows a toast and stops before any screen opens.
                    childView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The switch uses the raw target_type, so a type outside these five
                            // cases does nothing on tap.
                            switch (item.getTarget_type()) {
                                case 110:
                                    if (!PermissionManager.getInstance().permissionDataManager.hasWorkspacePermissionInModuleType(PermissionDataManager.TASK)) {
                                        ToastUtils.showToast("您无权限查看该模块");
                                        return;
                                    }
                                    TaskDetailActivity.startFromRelation(context, item.getTarget_id(), true);
                                    break;
                                case 111:
                                    if (!PermissionManager.getInstance().permissionDataManager.hasWorkspacePermissionInModuleType(PermissionDataManager.CRM)) {
                                        ToastUtils.showToast("您无权限查看该模块");
                                        return;
                                    }
                                    // target_id is turned into a long through its string form.
                                    // Customers pass 1 here, while services (case 128) pass 2 to
                                    // the same screen.
                                    CustomerPermissionActivity.startPermission(context, Long.parseLong(item.getTarget_id() + ""), 1);
                                    break;
                                case 112:
                                    if (!PermissionManager.getInstance().permissionDataManager.hasWorkspacePermissionInModuleType(PermissionDataManager.OA)) {
                                        ToastUtils.showToast("您无权限查看该模块");
                                        return;
                                    }
                                    ApprovalDetailActivity.startDetailHideMenu(context, item.getTarget_id(), true);
                                    break;
                                case 128:
                                    if (!PermissionManager.getInstance().permissionDataManager.hasWorkspacePermissionInModuleType(PermissionDataManager.SERVICE)) {
                                        ToastUtils.showToast("您无权限查看该模块");
                                        return;
                                    }
                                    CustomerPermissionActivity.startPermission(context, Long.parseLong(item.getTarget_id() + ""), 2);
                                    break;
                                case 130:
                                    if (!PermissionManager.getInstance().permissionDataManager.hasWorkspacePermissionInModuleType(PermissionDataManager.REPORT)) {
                                        ToastUtils.showToast("您无权限查看该模块");
                                        return;
                                    }
                                    // Reports take the id as an int, parsed from its string form.
                                    WorkReportDetailActivity.start(context, Integer.parseInt(item.getTarget_id() +""));
                                    break;

                            }
                        }
                    });

                    ((LinearLayout) helper.getView(R.id.ll_approval_relation_root)).addView(childView);
                }
            } else {
                // Remark row: the group container and title are hidden and the remark text is
                // shown, with "" for a null remark.
                helper.getView(R.id.ll_approval_relation_root).setVisibility(View.GONE);
                helper.getView(R.id.tv_relation_root_title).setVisibility(View.GONE);
                helper.getView(R.id.tv_approval_relation).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.tv_approval_relation)).setText(relation.getRemark() == null ? "" : relation.getRemark());
            }
        }
    }
}
