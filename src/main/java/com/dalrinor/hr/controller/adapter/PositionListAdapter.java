/*
 * Binds recruitment position rows in one of two layouts fixed at construction: viewType 2 gives a
 * detailed row with recruit count, category, interviewer chain, publish time and statistics, and
 * any other value gives a compact row with a check box. Department names are requested from
 * UserDataManager with a listener object that receives the adapter, the item and the holder. Taps
 * on the whole row and on the check box go to listener objects built with the adapter and the row
 * position. The OnItemClick passed to the constructor is held as the callback for them.
 */
package com.dalrinor.hr.controller.adapter;

import android.content.Context;

import com.dalrinor.R;
import com.dalrinor.common.db.bean.DBIndustry;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.hr.model.bean.PositionData;
import com.dalrinor.industry.sync.IndustryManager;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.utils.CommonUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class PositionListAdapter extends CommonAdapter<PositionData> {

    /**
     * Holds the same list reference that is handed to the superclass.
     */
    private List<PositionData> positions;
    OnItemClick itemClickListener;
    /**
     * 2 selects item_position together with the detailed bind, and every other value selects
     * item_position2 with the compact bind; it is set only in the constructor, so layout and bind
     * code always match.
     */
    private int viewType = 0;
    /**
     * When true, the approve and interview statistic blocks are hidden, and only in the detailed
     * layout.
     */
    private boolean hideStats;

    public PositionListAdapter(Context context, boolean hideStats, int viewType, List<PositionData> positions, OnItemClick itemClickListener) {
        super(context, viewType == 2 ? R.layout.item_position : R.layout.item_position2, positions);
        this.viewType = viewType;
        this.positions = positions;
        this.hideStats = hideStats;
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder viewHolder, final PositionData positionData, final int position) {

        if (viewType == 2) {
            // Without an option_title the text falls back to 招聘0人; otherwise getRecruit_num() is
            // appended to 招聘 exactly as returned.
            viewHolder.setText(R.id.tv_count, "招聘" + (positionData.getDbPosition().getOption_title() != null ? positionData.getDbPosition().getOption_title().getRecruit_num() : "0人"));
            viewHolder.setText(R.id.tv_position_name, positionData.getDbPosition().getName());
            // The department view is tagged with the department id before the lookup starts, so
            // the tag is already in place when PositionDeptNameListener runs.
            viewHolder.getView(R.id.tv_position_dept).setTag(positionData.getDbPosition().getDepartment_id());
            UserDataManager.getInstance().getDepartment(positionData.getDbPosition().getDepartment_id(), new PositionDeptNameListener(this, positionData, viewHolder));
            List<DBIndustry> industries = null;
            // The category id is held as a string and parsed here; Long.parseLong throws
            // NumberFormatException for a null or non-numeric id, which ends the bind.
            industries = IndustryManager.getInstance().getIndustriesByCategoryId(Long.parseLong(positionData.getDbPosition().getCategory_id()));
            // Only the first industry of the category is used; with none, the view is cleared
            // in this bind.
            if (!ListUtils.isEmpty(industries)) {
                viewHolder.setText(R.id.tv_position_category, industries.get(0).getName());
            } else {
                viewHolder.setText(R.id.tv_position_category, "");
            }
            String tv = "";
            // With a null process list, the interview view is cleared.
            if (positionData.getDbPosition().getInterview_process() != null) {
                // Joins interviewer usernames with >: ids for a, b and c give "nameA>nameB>nameC",
                // and an empty list leaves the text empty.
                for (int i = 0; i < positionData.getDbPosition().getInterview_process().size(); i++) {
                    if (tv.equals("")) {
                        tv = UserDataManager.getInstance().getUserInfo(positionData.getDbPosition().getInterview_process().get(i)).getUsername();
                    } else {
                        tv += ">" + UserDataManager.getInstance().getUserInfo(positionData.getDbPosition().getInterview_process().get(i)).getUsername();
                    }
                }
                viewHolder.setText(R.id.tv_interview_process, tv);
            } else {
                viewHolder.setText(R.id.tv_interview_process, "");
            }
            viewHolder.setText(R.id.tv_position_create, CommonUtils.formatDateTimeLong(positionData.getDbPosition().getPublish_time()));
            // The counts become text by string concatenation, so a count of 0 shows as "0".
            viewHolder.setText(R.id.tv_position_approve_count, positionData.getApplication_num() + "");
            viewHolder.setText(R.id.tv_position_interview_count, positionData.getInterview_num() + "");

            // hideStats stays fixed for the adapter's whole life, so every row gets the same
            // result and no branch has to show the blocks again.
            if (hideStats) {
                viewHolder.setVisible(R.id.ll_position_approve, false);
                viewHolder.setVisible(R.id.ll_interview, false);
            }

        } else {

            viewHolder.setText(R.id.tv_position_name, positionData.getDbPosition().getName());
            viewHolder.getView(R.id.tv_position_dept).setTag(positionData.getDbPosition().getDepartment_id());
            UserDataManager.getInstance().getDepartment(positionData.getDbPosition().getDepartment_id(), new PositionDeptUpdateListener(this, positionData, viewHolder));
            List<DBIndustry> industries = null;
            // Same parse as in the detailed branch, with the same NumberFormatException on a
            // non-numeric category id.
            industries = IndustryManager.getInstance().getIndustriesByCategoryId(Long.parseLong(positionData.getDbPosition().getCategory_id()));
            if (!ListUtils.isEmpty(industries)) {
                viewHolder.setText(R.id.tv_position_category, industries.get(0).getName());
            } else {
                viewHolder.setText(R.id.tv_position_category, "");
            }
            // The check box gets its own listener with the row position, separate from the
            // row-wide listener set after the branch.
            viewHolder.getView(R.id.cb_list_check).setOnClickListener(new PositionListClickListener(this, position));
            viewHolder.setText(R.id.tv_recruit_num, "招聘" + (positionData.getDbPosition().getOption_title() != null ? positionData.getDbPosition().getOption_title().getRecruit_num() : "0人"));
            // The checked state is read from the PositionData on every bind, so a recycled check
            // box always matches its model.
            if (positionData.isCheck()) {
                viewHolder.setChecked(R.id.cb_list_check, true);
            } else {
                viewHolder.setChecked(R.id.cb_list_check, false);
            }
        }

        // Set for both layouts; the listener keeps the position the row had at bind time.
        viewHolder.getConvertView().setOnClickListener(new PositionListItemClickListener(this, position));

    }

    /**
     * Callback passed to the constructor and stored in itemClickListener; it receives a row
     * position.
     */
    public interface OnItemClick {
        void onClick(int position);
    }
}
