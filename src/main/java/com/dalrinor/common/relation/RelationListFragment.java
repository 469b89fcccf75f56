/*
 * Shows the relations of one source record as a list. onCreateView reads sourceId and sourceType
 * from the arguments, sets up a RecyclerView with an optional add header, and calls loadRelations,
 * whose request reply goes to RelationListCallback. buildRelationList turns relationData's flat
 * bean list into one entry per target type, in relationTargetTypes order with empty groups
 * skipped, and appends a remark entry when there is remark text or images. RelationItemHolder then
 * draws each group entry as a titled list of child rows and the remark entry as text.
 */
package com.dalrinor.common.relation;

import android.content.Context;
import android.graphics.Color;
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
import com.dalrinor.common.relation.enumaration.RelationNameEnum;
import com.dalrinor.common.relation.enumaration.RelationTaskStatusEnum;
import com.dalrinor.core.utils.ScreenUtils;
import com.dalrinor.foundation.controller.fragment.BasicBarFragment;
import com.dalrinor.user.UserManager;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.workspace.oa.ApprovalManager;
import com.dalrinor.workspace.oa.model.bean.ApprovalStatusENum;
import com.dalrinor.workspace.oa.model.request.GetModelRelationRquestModel;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

import java.util.ArrayList;
import java.util.List;

public class RelationListFragment extends BasicBarFragment {

    private RecyclerView recyclerView;

    /**
     * The order here sets the order of groups on screen; beans whose target type is not listed get
     * no group and are not shown.
     */
    private Integer[] relationTargetTypes = {112, 111, 128, 110, 130};
    /**
     * Passed to the adapter at creation and afterwards cleared and refilled in place rather than
     * replaced.
     */
    private List<Relation> relations = new ArrayList<>();
    /**
     * Holds the request reply: the flat bean list plus remark text and remark images. It starts as
     * an empty Relation rather than null.
     */
    Relation relationData = new Relation();

    Long sourceId;
    int sourceType;

    Boolean showHeader = true;

    RelationItemHolder adapter;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_approve_relation, container, false);

        // Inflated with no parent, so the XML root's layout params are not applied; the flow row's
        // width is set in code next.
        final View header = LayoutInflater.from(getActivity()).inflate(R.layout.head_approval_relation, null);
        header.findViewById(R.id.tv_relation_head).setOnClickListener(new RelationAddClickListener(this));
        // Fixes the flow row to the full screen width, with height wrapping its content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout layoutFlow = (LinearLayout)header.findViewById(R.id.ll_relation);
        layoutFlow.setLayoutParams(layoutParams);

        recyclerView = (RecyclerView) convertView.findViewById(R.id.rv_approver_relation);
        recyclerView.addItemDecoration(new DividerItemDecoration(context,
                0, 2, Color.parseColor("#EEEEEE")));
        recyclerView.setLayoutManager(new LinearLayoutManager(convertView.getContext()));
        // Bundle.getLong and getInt return 0 for a missing key, so sourceId is 0 rather than null
        // when the argument is absent.
        sourceId = getArguments().getLong("sourceId");
        sourceType = getArguments().getInt("sourceType");
        adapter = new RelationItemHolder(convertView.getContext(), relations);

        // The add header is shown unless is_hide_right_menu is true; a missing flag defaults to
        // false and shows it.
        if (!getArguments().getBoolean("is_hide_right_menu",false))
            adapter.addHeaderView(header);

        recyclerView.setAdapter(adapter);
        // Draws the empty list straight away, before the request reply arrives.
        adapter.notifyDataSetChanged();
        loadRelations();
        return convertView;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    final void loadRelations() {
        GetModelRelationRquestModel requestModel = new GetModelRelationRquestModel();
        requestModel.setSource_type(sourceType);
        // The request field takes an int, so intValue keeps only the low 32 bits of the long id.
        requestModel.setSource_id(sourceId.intValue());
        ApprovalManager.getInstance().getDataManager().getRelation(requestModel, new RelationListCallback(this));
    }

    final void buildRelationList() {
        // Cleared first so that each call rebuilds the whole list instead of appending to the
        // previous result.
        this.relations.clear();
        // Example: beans of types 110, 112 and 110 give two entries, the 112 group first and then
        // the 110 group with both beans in reply order, because groups follow relationTargetTypes
        // rather than the order of the reply.
        for (int i = 0; i < relationTargetTypes.length; i++) {
            Relation relation = new Relation();
            relation.setRelation(new ArrayList<Relation.RelationBean>());
            if (this.relationData != null && this.relationData.getRelation() != null) {
                for (Relation.RelationBean relationBean : this.relationData.getRelation()) {
                    if (relationBean.getTarget_type() == relationTargetTypes[i].intValue()) {
                        relation.getRelation().add(relationBean);
                    }
                }
                // Dropping empty groups keeps a type title from appearing with no rows under it.
                if (relation.getRelation().size() > 0) {
                    this.relations.add(relation);
                }
            }
        }
        // The remark entry gets no beans, which sends it down the remark-text branch in convert.
        if (this.relationData != null) {
            //备注和图片，新建一项Type
            Relation relation = new Relation();
            // A null remark becomes an empty string, so the isEmpty check below can run.
            relation.setRemark(this.relationData.getRemark() == null ? "" : this.relationData.getRemark());
            if (this.relationData.getRemark_imgs() != null) {
                relation.setRemark_imgs(this.relationData.getRemark_imgs());
            }
            // Added only when there is remark text or at least one image; with neither, no remark
            // row appears.
            if (!relation.getRemark().isEmpty() || (relation.getRemark_imgs() != null && relation.getRemark_imgs().size() != 0)) {
                this.relations.add(relation);
            }
        }
        // Reports the size of the whole reply list, which includes beans whose type is not in
        // relationTargetTypes, so the count can exceed the number of rows shown.
        if (dataSourceListener != null && this.relationData.getRelation() != null) {
            dataSourceListener.dataSourceCount(this.relationData.getRelation().size());
        }
    }

    public void setShowHeader(Boolean showHeader) {
        this.showHeader = showHeader;
    }

    /**
     * Callback that buildRelationList calls with the number of beans in relationData.
     */
    public interface DataSourceListener {
        void dataSourceCount(Integer relationCount);
    }

    private DataSourceListener dataSourceListener;

    public void setDataSourceListener(DataSourceListener dataSourceListener) {
        this.dataSourceListener = dataSourceListener;
    }

    /**
     * Binds one Relation per row. An entry with beans becomes a type title over child rows; any
     * other entry becomes remark text. Because rows are recycled, each branch sets the visibility
     * of both the section it shows and the section it hides.
     */
    class RelationItemHolder extends BaseQuickAdapter<Relation, BaseViewHolder> {
        final RelationListFragment fragment = RelationListFragment.this;
        public RelationItemHolder(Context context, List<Relation> data) {
            super(R.layout.item_approval_relation, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, final Relation item) {
            // Entries without beans, such as the remark entry, show only the remark text.
            if (item.getRelation() != null && item.getRelation().size() > 0) {
                holder.getView(R.id.tv_approval_relation).setVisibility(View.GONE);
                holder.getView(R.id.ll_approval_relation_img_root).setVisibility(View.GONE);
                holder.getView(R.id.ll_approval_relation_root).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_relation_root_title).setVisibility(View.VISIBLE);
                ((LinearLayout) holder.getView(R.id.ll_approval_relation_root)).removeAllViews();
                // The title comes from the first bean's type; buildRelationList puts beans of only
                // one type in each group, so it applies to the whole group.
                holder.setText(R.id.tv_relation_root_title, RelationNameEnum.statusOf(item.getRelation().get(0).getTarget_type()).statusName());
                for (Relation.RelationBean relationBean : item.getRelation()) {
                    // A new child row is inflated for each bean on every bind; the removeAllViews
                    // call just above keeps rebinding from stacking old rows.
                    View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_approval_relation_chirlditem, null);
                    TextView mTvTitle = (TextView) convertView.findViewById(R.id.tv_relation_title);
                    TextView mTvName = (TextView) convertView.findViewById(R.id.tv_relation_name);
                    TextView mTvTime = (TextView) convertView.findViewById(R.id.tv_relation_time);
                    ImageView mIvStatus = (ImageView) convertView.findViewById(R.id.iv_status);
                    TextView mTvCreate = (TextView) convertView.findViewById(R.id.tv_create_name);
                    // The footer shows the member name for the bean's uid, followed by 关联.
                    mTvCreate.setText(UserManager.getInstance().getUserDataManager().getMemberName(relationBean.getUid()) + "关联");
                    // For type 130 the title comes from target_extend's type: 1, 2 and 3 pick the
                    // daily, weekly and monthly labels, and any other value leaves the title as
                    // inflated. All other types show target_title.
                    if (RelationNameEnum.statusOf(relationBean.getTarget_type()).code() == 130) {
                        if (relationBean.getTarget_extend().getType() == 1) {
                            mTvTitle.setText(Html.fromHtml("<font color=\"#1d1d25\">" + "日报" + "</font>"));
                        } else if (relationBean.getTarget_extend().getType() == 2) {
                            mTvTitle.setText(Html.fromHtml("<font color=\"#1d1d25\">" + "周报" + "</font>"));
                        } else if (relationBean.getTarget_extend().getType() == 3) {
                            mTvTitle.setText(Html.fromHtml("<font color=\"#1d1d25\">" + "月报" + "</font>"));
                        }
                    } else {
                        mTvTitle.setText(Html.fromHtml("<font color=\"#1d1d25\">" + relationBean.getTarget_title() + "</font>"));
                    }
                    // Each branch fills the name, time and status views for one listed type; a
                    // code that matches none leaves the child row as inflated.
                    if (RelationNameEnum.statusOf(relationBean.getTarget_type()).code() == 112) {
                        mIvStatus.setVisibility(View.VISIBLE);
                        // The status is turned into text before the lookup, so for example 2 is
                        // looked up as "2".
                        mIvStatus.setImageResource(ApprovalStatusENum.statusOf(relationBean.getTarget_extend().getStatus() + "").getDrawable2());
                        mTvName.setText(Html.fromHtml("<font color=\"#1d1d25\">" + RelationNameEnum.statusOf(relationBean.getTarget_type()).params2() + "</font><font color=\"#bbbbbb\">" + "  " + ApprovalUtils.getMemberName(relationBean.getTarget_extend().getUid()) + "</font>"));
                        mTvTime.setText(Html.fromHtml("<font color=\"#1d1d25\">" + RelationNameEnum.statusOf(relationBean.getTarget_type()).params3() + "</font><font color=\"#bbbbbb\">" + "  " + CommonUtils.formatDotDate(relationBean.getTarget_extend().getInsert_time()) + "</font>"));
                    } else if (RelationNameEnum.statusOf(relationBean.getTarget_type()).code() == 111) {
                        // Type 111 hides the status icon and the name line and shows only the
                        // owner name on the time line.
                        mIvStatus.setVisibility(View.GONE);
                        mTvName.setVisibility(View.GONE);
                        mTvTime.setText(Html.fromHtml("<font color=\"#1d1d25\">" + RelationNameEnum.statusOf(relationBean.getTarget_type()).params2() + "</font><font color=\"#bbbbbb\">" + "  " + relationBean.getTarget_extend().getOwner_name() + "</font>"));
                    } else if (RelationNameEnum.statusOf(relationBean.getTarget_type()).code() == 128) {
                        // Type 128 shows the target's name and its owner name, with no status
                        // icon.
                        mIvStatus.setVisibility(View.GONE);
                        mTvName.setText(Html.fromHtml("<font color=\"#1d1d25\">" + RelationNameEnum.statusOf(relationBean.getTarget_type()).params1() + "</font><font color=\"#bbbbbb\">" + "  " + relationBean.getTarget_extend().getName() + "</font>"));
                        mTvTime.setText(Html.fromHtml("<font color=\"#1d1d25\">" + RelationNameEnum.statusOf(relationBean.getTarget_type()).params2() + "</font><font color=\"#bbbbbb\">" + "  " + relationBean.getTarget_extend().getOwner_name() + "</font>"));
                    } else if (RelationNameEnum.statusOf(relationBean.getTarget_type()).code() == 110) {
                        mIvStatus.setVisibility(View.VISIBLE);
                        // Task status is looked up directly in RelationTaskStatusEnum, not as text
                        // as it is for approvals.
                        mIvStatus.setImageResource(RelationTaskStatusEnum.statusOf(relationBean.getTarget_extend().getStatus()).getDrawable());
                        mTvName.setText(Html.fromHtml("<font color=\"#1d1d25\">" + RelationNameEnum.statusOf(relationBean.getTarget_type()).params2() + "</font><font color=\"#bbbbbb\">" + "  " + ApprovalUtils.getMemberName(relationBean.getTarget_extend().getPrincipal()) + "</font>"));
                        mTvTime.setText(Html.fromHtml("<font color=\"#1d1d25\">" + RelationNameEnum.statusOf(relationBean.getTarget_type()).params3() + "</font><font color=\"#bbbbbb\">" + "  " + CommonUtils.formatDotDate(relationBean.getTarget_extend().getInsert_time()) + "</font>"));
                    } else if (RelationNameEnum.statusOf(relationBean.getTarget_type()).code() == 130) {
                        mIvStatus.setVisibility(View.GONE);
                        mTvName.setText(Html.fromHtml("<font color=\"#1d1d25\">" + RelationNameEnum.statusOf(relationBean.getTarget_type()).params2() + "</font><font color=\"#bbbbbb\">" + "  " + ApprovalUtils.getMemberName(relationBean.getTarget_extend().getUid()) + "</font>"));
                        // Reports show report_time, while approvals and tasks show insert_time.
                        mTvTime.setText(Html.fromHtml("<font color=\"#1d1d25\">" + RelationNameEnum.statusOf(relationBean.getTarget_type()).params3() + "</font><font color=\"#bbbbbb\">" + "  " + CommonUtils.formatDotDate(relationBean.getTarget_extend().getReport_time()) + "</font>"));
                    }
                    // Each child row gets a click listener bound to its own bean.
                    convertView.setOnClickListener(new RelationItemClickListener(this, relationBean));
                    ((LinearLayout) holder.getView(R.id.ll_approval_relation_root)).addView(convertView);
                }
            } else {
                // Undoes what the group branch sets, since a recycled row may last have shown a
                // group.
                holder.getView(R.id.ll_approval_relation_root).setVisibility(View.GONE);
                holder.getView(R.id.tv_relation_root_title).setVisibility(View.GONE);
                holder.getView(R.id.tv_approval_relation).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.tv_approval_relation)).setText(item.getRemark() == null ? "" : item.getRemark());
            }
        }


    }


}
